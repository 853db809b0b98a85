/*
 * Shows a RecyclerView list of TransactionModel entries as item_candy rows with name, money and
 * date, and reports row taps through OnItemClickListener. onCreateViewHolder inflates a row into a
 * MyViewHoler, and onBindViewHolder passes the position to setData. setData reads that entry from
 * the adapter's list and wires up the tap handler.
 */
package com.dalnerio.otbank.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.model.TransactionModel;

import java.util.List;

public class CandyAdapter extends RecyclerView.Adapter{
    private List<TransactionModel> mList;
    private Context mContext;
    private LayoutInflater layoutInflater;
    private OnItemClickListener _OnItemClickListener;


    public CandyAdapter(Context mContext, List<TransactionModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    //创建viewHolder   返回每一项的布局
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        //将布局转化成view
        View view = layoutInflater.inflate(R.layout.item_candy, viewGroup, false);
        return new MyViewHoler(view);
    }

    //数据与view绑定
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int i) {
        // The cast holds because onCreateViewHolder returns only MyViewHoler.
        MyViewHoler viewHoler = ((MyViewHoler) vh);
        viewHoler.setData(i);
    }

    //条目数量
    @Override
    public int getItemCount() {
        return mList.size();
    }


    class MyViewHoler extends RecyclerView.ViewHolder {
        @BindView(R.id.item_candy_name)
        TextView name;
        @BindView(R.id.item_candy_money)
        TextView money;
        @BindView(R.id.item_candy_date)
        TextView date;
        @BindView(R.id.item_candy_rl)
        ConstraintLayout item;
        /**
         * 视图控件初始化
         */
        public MyViewHoler(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void setData(final int position){
            // Name, money and date are shown exactly as the model returns them, with no formatting
            // or sign added.
            name.setText(mList.get(position).getName());
            money.setText(mList.get(position).getMoney());
            date.setText(mList.get(position).getDate());

            // A fresh listener is set on every bind, so a recycled row reports its current
            // position. set_OnItemClickListener must have been called before the first tap,
            // because the lambda calls the field without a null check.
            item.setOnClickListener(view -> _OnItemClickListener.onItemClick(view,position));
        }

    }


    /**
     * 接口回调
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }


    public void set_OnItemClickListener(OnItemClickListener _OnItemClickListener) {
        this._OnItemClickListener = _OnItemClickListener;
    }


}
