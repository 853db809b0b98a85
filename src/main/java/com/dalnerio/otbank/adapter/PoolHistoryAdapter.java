/*
 * Supplies list rows of pool history, each showing a model's date and its number, signed and
 * coloured by state. getView inflates a row only when no recycled one is given, and keeps its two
 * text views in a Holder stored as the view's tag, so later calls skip the lookups.
 */
package com.dalnerio.otbank.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.model.PoolModel;

import java.util.List;

public class PoolHistoryAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private List<PoolModel> mList;

    public PoolHistoryAdapter(Context context, List<PoolModel> list) {
        mContext = context;
        mList = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public PoolModel getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        // A recycled row already carries its Holder in the tag, set when it was first inflated
        // below.
        if (view == null) {
            holder = new Holder();
            view = inflater.inflate(R.layout.item_profit_details_list, null);
            holder.date = view.findViewById(R.id.item_pds_list_date);
            holder.number = view.findViewById(R.id.item_pds_list_money);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        holder.date.setText(mList.get(i).getDate());
        // Only state "1" counts as a gain (green, "+"). Any other value, null included because
        // equals is called on the literal, shows red with "-".
        if ("1".equals(mList.get(i).getState())) {
            holder.number.setText("+" + mList.get(i).getNumber());
            holder.number.setTextColor(mContext.getResources().getColor(R.color.green));
        } else {
            holder.number.setText("-" + mList.get(i).getNumber());
            holder.number.setTextColor(mContext.getResources().getColor(R.color.red));
        }

        return view;
    }

    class Holder {
        private TextView date;
        private TextView number;
    }
}
