/*
 * Feeds a RecyclerView with transaction records. onCreateViewHolder inflates a row and wraps it in
 * MyViewHoler, whose constructor binds its views. onBindViewHolder passes the position to setData,
 * which picks the icon, signed amount, colour and texts from the record's state, then sets the
 * date and a click handler. Clicks go to the listener stored by set_OnItemClickListener. That
 * field is read at click time, so the listener must be set before a row is tapped but may be set
 * after binding.
 */
package com.dalnerio.otbank.adapter;

import android.content.Context;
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
import com.dalnerio.otbank.model.TransactionModel;

import java.util.List;

public class TranslationAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<TransactionModel> mList;
    private LayoutInflater layoutInflater;

    public TranslationAdapter(Context context, List<TransactionModel> list) {
        mContext = context;
        mList = list;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching to RecyclerView.
        View itemView = layoutInflater.inflate(R.layout.item_tran_record, parent, false);
        return new MyViewHoler(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates MyViewHoler.
        MyViewHoler myViewHoler = (MyViewHoler) holder;
        myViewHoler.setData(position);
    }

    @Override
    public int getItemCount() {
        // The list is stored by reference, so edits to it appear once the adapter is notified.
        return mList.size();
    }

    class MyViewHoler extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tran_record_rl)
        ConstraintLayout item;
        @BindView(R.id.item_tran_record_name)
        TextView name;
        @BindView(R.id.item_tran_record_money)
        TextView money;
        @BindView(R.id.item_tran_record_date)
        TextView date;
        @BindView(R.id.item_tran_record_img)
        ImageView img;
        @BindView(R.id.tran_des)
        TextView tranDes;

        public MyViewHoler(View itemView) {
            super(itemView);
            // Binding fills the annotated fields, so setData may use them only after this
            // constructor has run.
            ButterKnife.bind(this, itemView);
        }

        public void setData(int i) {
            // State 1 is a payment shown with "-", and state 2 is a receipt shown with "+". Any
            // other state shows as an exchange with the amount unsigned and no description.
            int state = mList.get(i).getState();
            if (1 == state) {
                Glide.with(mContext).load(R.drawable.icon_fk).into(img);
                money.setText("-" + mList.get(i).getMoney());
                money.setTextColor(mContext.getResources().getColor(R.color.quotation_eth_state));
                name.setText(mContext.getResources().getString(R.string.pay_success));
                tranDes.setText(mContext.getString(R.string.coin_pay) + mList.get(i).getName());
            } else if (2 == state) {
                Glide.with(mContext).load(R.drawable.icon_item_pds_list).into(img);
                money.setText("+" + mList.get(i).getMoney());
                money.setTextColor(mContext.getResources().getColor(R.color.exchange_bi_type));
                name.setText(mContext.getResources().getString(R.string.tran_record_tab_receivables_success));
                tranDes.setText(mContext.getString(R.string.coin_receive) + mList.get(i).getName());
            } else {
                Glide.with(mContext).load(R.drawable.icon_item_pds_list).into(img);
                money.setText(mList.get(i).getMoney());
                money.setTextColor(mContext.getResources().getColor(R.color.exchange_bi_type));
                name.setText(mContext.getResources().getString(R.string.exchange_success));
                tranDes.setText("");
            }

            date.setText(mList.get(i).getDate());
            // The lambda keeps the position from this bind, and that position is what the listener
            // receives.
            item.setOnClickListener(v -> _OnItemClickListener.onItemClick(v, i));
        }
    }

    /**
     * 创建一个回调接口
     */
    public interface OnItemClickListener {
        /**
         * Receives the clicked row view and the list position it was bound to.
         */
        void onItemClick(View view, int position);
    }

    /**
     * Null until set_OnItemClickListener is called, because no default listener exists.
     */
    private OnItemClickListener _OnItemClickListener;

    public void set_OnItemClickListener(OnItemClickListener _OnItemClickListener) {
        this._OnItemClickListener = _OnItemClickListener;
    }
}
