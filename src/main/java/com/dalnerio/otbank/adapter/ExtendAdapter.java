/*
 * Shows a list of ExtendModel records in a RecyclerView, one inflated row per entry, and passes
 * row taps to a listener the caller sets. The adapter keeps the caller's list by reference, so
 * getItemCount and every bind read whatever the list holds at that moment, and RecyclerView shows
 * changes only after it is notified. onCreateViewHolder inflates a row and ButterKnife fills the
 * holder's view fields; onBindViewHolder then calls setData to fill them for one position.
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
import com.dalnerio.otbank.model.ExtendModel;

import java.util.List;

public class ExtendAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private LayoutInflater layoutInflater;
    /**
     * Kept by reference and must not be null, since the constructor calls size() on it right away.
     */
    private List<ExtendModel> mList;

    /**
     * Null until set_OnItemClickListener runs; the row click handler calls it with no null check,
     * so it must be set before any row can be tapped.
     */
    private OnItemClickListener _OnItemClickListener;

    public ExtendAdapter(Context mContext, List<ExtendModel> mList){
        this.mContext = mContext;
        this.mList = mList;
        Log.e("mlsit----",mList.size()+"");
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // and leaves attaching the row to RecyclerView.
        View view = layoutInflater.inflate(R.layout.item_exchange_record, parent, false);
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

        @BindView(R.id.item_extend_record_rl)
        ConstraintLayout item;
        @BindView(R.id.item_extend_record_name)
        TextView name;
        @BindView(R.id.item_extend_record_name2)
        TextView name2;
        @BindView(R.id.item_extend_record_money)
        TextView money;
        @BindView(R.id.item_extend_record_date)
        TextView date;

        public MyViewHoler(View view){
            super(view);
            ButterKnife.bind(this,view);
        }

        /**
         * Reads the name, second name, money and date strings from the entry at this position. It
         * then replaces the row's click listener, so a recycled holder reports the position it was
         * last bound to.
         */
        public void setData(final int position){

            name.setText(mList.get(position).getName());
            name2.setText(mList.get(position).getName2());
            money.setText(mList.get(position).getMoney());
            date.setText(mList.get(position).getDate());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the captured bind-time value; if the list changes without a
                    // rebind, it can point at a different entry.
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
