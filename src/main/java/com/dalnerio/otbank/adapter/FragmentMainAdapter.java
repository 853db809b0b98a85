/*
 * Lists CoinModel entries in a RecyclerView with an image, name, number and dollar amount per row,
 * and passes row taps to a caller-set listener. The list is held by reference, so counts and binds
 * follow its current contents. Each holder gets its views from ButterKnife when it is created,
 * then setData fills them on every bind. setData reads the list and context fields of the outer
 * adapter.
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
import com.dalnerio.otbank.model.CoinModel;

import java.util.List;

public class FragmentMainAdapter extends RecyclerView.Adapter{

    private List<CoinModel> mList;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Null until setOnItemClickListener is called; a row tap calls it with no null check, so it
     * must be set before any row is tapped.
     */
    private OnItemClickListener onItemClickListener;

    public FragmentMainAdapter(Context mContext, List<CoinModel> mList){
        this.mContext = mContext;
        this.mList = mList;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = mLayoutInflater.inflate(R.layout.item_fg_main,parent,false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((MyViewHolder)holder).setData(position);
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_fg_mian_img)
        ImageView image;
        @BindView(R.id.item_fg_main_name)
        TextView name;
        @BindView(R.id.item_fg_main_num)
        TextView number;
        @BindView(R.id.item_fg_main_money)
        TextView money;
        @BindView(R.id.item_fg_main_cl)
        ConstraintLayout cl;


        public MyViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }

        public void setData(final int position){
            // Glide loads the image in the background and, on a recycled ImageView, replaces any
            // earlier request for that view.
            Glide.with(mContext).load(mList.get(position).getImg()).into(image);
            name.setText(mList.get(position).getName());
            number.setText(mList.get(position).getNumber());
            // Adds a fixed prefix to the stored string, so a money value of "12.5" shows as "$
            // 12.5"; no number formatting is applied.
            money.setText("$ "+mList.get(position).getMoney());

            // Setting the listener on each bind makes the captured position match the entry this
            // holder shows now.
            cl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v,position);
                }
            });
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View v, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
}
