/*
 * Lists TransactionModel entries in a RecyclerView as item_coin_details rows showing an icon, a
 * signed amount, an address and a date, and forwards row taps to an OnItemClickListener.
 * onCreateViewHolder inflates each row into a MyViewHoler, and onBindViewHolder gives setData the
 * position. setData reads that list entry, loads the icon with Glide using the adapter's context
 * and attaches the tap handler.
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

public class CoinDetailsAdapter extends RecyclerView.Adapter{
    private List<TransactionModel> mList;
    private Context mContext;
    private LayoutInflater layoutInflater;
    private OnItemClickListener _OnItemClickListener;


    public CoinDetailsAdapter(Context mContext, List<TransactionModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    //创建viewHolder   返回每一项的布局
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        //将布局转化成view
        View view = layoutInflater.inflate(R.layout.item_coin_details, viewGroup, false);
        return new MyViewHoler(view);
    }

    //数据与view绑定
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int i) {
        // The cast relies on onCreateViewHolder creating only MyViewHoler instances.
        MyViewHoler viewHoler = ((MyViewHoler) vh);
        viewHoler.setData(i);
    }

    //条目数量
    @Override
    public int getItemCount() {
        return mList.size();
    }


    class MyViewHoler extends RecyclerView.ViewHolder {
        @BindView(R.id.item_coin_details_address)
        TextView address;
        @BindView(R.id.item_coin_details_money)
        TextView money;
        @BindView(R.id.item_coin_details_date)
        TextView date;
        @BindView(R.id.item_coin_details_rl)
        ConstraintLayout item;
        @BindView(R.id.item_coin_details_img)
        ImageView img;
        /**
         * 视图控件初始化
         */
        public MyViewHoler(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void setData(final int position){
            // getState picks the icon and the sign. With an amount of "5", state 1 loads icon_fk
            // and shows "-5", state 2 loads icon_sk and shows "+5", and any other state loads
            // icon_sk and leaves the amount unchanged. Each branch sets both img and money, so a
            // recycled row keeps nothing from its last entry.
            if (1 == mList.get(position).getState()){
                Glide.with(mContext).load(R.drawable.icon_fk).into(img);
                money.setText("-" + mList.get(position).getMoney());
            } else if (2 == mList.get(position).getState()){
                Glide.with(mContext).load(R.drawable.icon_sk).into(img);
                money.setText("+" + mList.get(position).getMoney());
            } else {
                Glide.with(mContext).load(R.drawable.icon_sk).into(img);
                money.setText(mList.get(position).getMoney());
            }
            address.setText(mList.get(position).getAddress());
            date.setText(mList.get(position).getDate());
            // Set on every bind so the lambda captures this row's current position; the listener
            // field has to be set before a tap, because it is called without a null check.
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
