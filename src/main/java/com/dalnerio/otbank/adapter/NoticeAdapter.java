/*
 * Shows NoticeModel entries in a RecyclerView with a date, title and content per row, and passes
 * taps on a row to a listener the caller sets. The list is held by reference, so the item count
 * and each bind follow its current contents. Holders get their views from ButterKnife when
 * created; setData fills them and sets the tap handler on every bind.
 */
package com.dalnerio.otbank.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.model.NoticeModel;

import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private LayoutInflater layoutInflater;
    /**
     * Must not be null: the constructor calls size() on it before anything else.
     */
    private List<NoticeModel> mList;

    /**
     * Null until set_OnItemClickListener runs, and the row click handler calls it unchecked, so it
     * has to be set before any row is tapped.
     */
    private OnItemClickListener _OnItemClickListener;

    public NoticeAdapter(Context mContext, List<NoticeModel> mList){
        this.mContext = mContext;
        this.mList = mList;
        Log.e("mlsit----",mList.size()+"");
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the row gets RecyclerView layout params and RecyclerView stays
        // in charge of adding it.
        View view = layoutInflater.inflate(R.layout.item_notice, parent, false);
        return new MyViewHoler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((MyViewHoler)holder).setData(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHoler extends RecyclerView.ViewHolder{

        @BindView(R.id.item_notic_rl)
        ConstraintLayout item;
        @BindView(R.id.item_notic_date)
        TextView date;
        @BindView(R.id.item_notic_title)
        TextView title;
        @BindView(R.id.item_notic_content)
        TextView content;

        public MyViewHoler(View view){
            super(view);
            ButterKnife.bind(this,view);
        }

        /**
         * Fills the date, title and content from the entry at this position. It then sets a new
         * click listener, so a recycled holder reports the position it was last bound to rather
         * than an earlier one.
         */
        public void setData(final int position){

            date.setText(mList.get(position).getDate());
            title.setText(mList.get(position).getTitle());
            content.setText(mList.get(position).getContent());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the tapped container view and the position captured at bind time.
                    _OnItemClickListener.onItemClick(view,position);
                }
            });

        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void set_OnItemClickListener(OnItemClickListener _OnItemClickListener) {
        this._OnItemClickListener = _OnItemClickListener;
    }
}
