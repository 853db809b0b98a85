/*
 * Lists QuotationModel entries in a RecyclerView. Each row shows a name, a price, a signed percent
 * with an up or down arrow, and a coin image loaded from HttpModel.URL plus the entry's image
 * path. The adapter remembers in currentView the row layout that was last reported as selected. It
 * passes the old and the new row to the RecyclerViewItemOnClick callback so the caller can move a
 * highlight. The first time a row named ETH is bound, while a callback is set and nothing has been
 * selected yet, that row is reported as selected without a tap.
 */
package com.dalnerio.otbank.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalnerio.otbank.R;
import com.dalnerio.otbank.callback.RecyclerViewItemOnClick;
import com.dalnerio.otbank.model.HttpModel;
import com.dalnerio.otbank.model.QuotationModel;

import java.util.List;

public class FragmentQuoAdapter extends RecyclerView.Adapter {

    private RecyclerViewItemOnClick onItemClick;
    private Context mContext;
    private LayoutInflater layoutInflater;
    private List<QuotationModel> mList;
    /**
     * The row view last reported to the callback, or null before any selection; it is passed as
     * the previous view on the next report. Because holders are recycled, this view may by then
     * show a different entry.
     */
    private View currentView;
    public FragmentQuoAdapter(Context mContext, List<QuotationModel> mList){
        this.mContext = mContext;
        this.mList = mList;
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_quotation, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((MyViewHolder)holder).setData(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_quo_img)
        ImageView img;
        @BindView(R.id.item_quo_name)
        TextView name;
        @BindView(R.id.item_quo_price)
        TextView price;
        @BindView(R.id.item_quo_state)
        TextView state;
        @BindView(R.id.quetation_item_layout)
        ConstraintLayout layout;

        public MyViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }

        /**
         * Sets every color, drawable and sign on both branches, so a recycled row never keeps the
         * up or down styling of its previous entry.
         */
        public void setData(final int position){
            String coinname = mList.get(position).getName();
            this.name.setText(coinname);
            price.setText(mList.get(position).getPrice());
            // Only the exact string "1" counts as up; any other flag, null included, takes the
            // down branch. For example, flag "1" with percent "2.5" shows "+2.5" in the up color,
            // and flag "0" shows "-2.5" in the down color.
            if ("1".equals(mList.get(position).getFlag())){
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_quo_state_up);
                // setCompoundDrawables draws nothing unless bounds are set, so the bounds are
                // taken from the drawable's minimum size.
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                state.setCompoundDrawables(null,null,drawable,null);
                state.setText("+"+mList.get(position).getPercent());
                state.setTextColor(mContext.getResources().getColor(R.color.login_forget_pwd));
                this.name.setTextColor(mContext.getResources().getColor(R.color.login_forget_pwd));
                price.setTextColor(mContext.getResources().getColor(R.color.login_forget_pwd));
            }else{
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_quo_state_down);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                state.setCompoundDrawables(null,null,drawable,null);
                state.setText("-"+mList.get(position).getPercent());
                state.setTextColor(mContext.getResources().getColor(R.color.quotation_down));
                this.name.setTextColor(mContext.getResources().getColor(R.color.quotation_down));
                price.setTextColor(mContext.getResources().getColor(R.color.quotation_down));
            }
            // Runs on bind, not on tap. Setting currentView right after means the ETH row is
            // auto-selected once only, even when it is rebound after scrolling.
            if (currentView == null && onItemClick != null && "ETH".equals(coinname)) {
                // currentView is always null here, so the callback sees no previous row for this
                // first selection.
                onItemClick.onItemClick(position, currentView, layout);
                currentView = layout;
            }
            // A tap reports the previous selection and this row's layout, then stores the tapped
            // view, which is this same layout, as the new current one. Taps are ignored while no
            // callback is set.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClick != null) {
                        onItemClick.onItemClick(position, currentView, layout);
                        currentView = view;
                    }
                }
            });
            // The image path is joined straight onto HttpModel.URL with no separator added.
            Glide.with(mContext).load(HttpModel.URL+mList.get(position).getImg()).into(img);
        }
    }

    /**
     * A callback set after rows are already bound does not trigger the ETH auto-select for them
     * until they are bound again.
     */
    public void setOnItemClick(RecyclerViewItemOnClick onItemClick) {
        this.onItemClick = onItemClick;
    }


}
