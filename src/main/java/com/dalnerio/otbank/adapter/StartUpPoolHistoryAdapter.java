/*
 * Supplies list rows for start-up pool history, where each item is a string map holding a date, an
 * amount, a currency mark and a state. getView reuses recycled rows through a Holder kept in the
 * view tag and fills four views. State "1" gives a success icon, colour and text, and every other
 * state, including a missing one, gives the close variant.
 */
package com.dalnerio.otbank.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnerio.otbank.R;

import java.util.List;
import java.util.Map;

public class StartUpPoolHistoryAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private List<Map<String, String>> list;

    public StartUpPoolHistoryAdapter(Context context, List<Map<String, String>> list) {
        mContext = context;
        this.list = list;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Map<String, String> getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StartUpPoolHistoryAdapter.Holder holder;
        // Views are looked up only when a new row is inflated, since a recycled row brings its
        // Holder in the tag.
        if (convertView == null) {
            holder = new StartUpPoolHistoryAdapter.Holder();
            convertView = inflater.inflate(R.layout.item_poolhistory, null);
            holder.date = convertView.findViewById(R.id.item_poolhistory_date);
            holder.number = convertView.findViewById(R.id.item_poolhistory_money);
            holder.icon = convertView.findViewById(R.id.item_poolhistory_icon);
            holder.detail = convertView.findViewById(R.id.item_poolhistory_detail);
            convertView.setTag(holder);
        } else {
            holder = (StartUpPoolHistoryAdapter.Holder) convertView.getTag();
        }

        Map<String, String> map = list.get(position);
        String number = map.get("item_poolhistory_money");
        String payState = map.get("item_poolhistory_state");
        String currencyMark = map.get("item_currency_mark");
        holder.date.setText(map.get("item_poolhistory_date"));
        // Map.get returns null for an absent key and string concatenation prints it as "null", so
        // an amount "5" with no currency mark shows "5null".
        holder.number.setText(number+currencyMark);
        // The literal comes first, so a null state falls to the else branch instead of throwing.
        if ("1".equals(payState)) {
            holder.number.setTextColor(mContext.getResources().getColor(R.color.login_forget_pwd));
            holder.icon.setImageResource(R.drawable.icon_item_pds_list);
            holder.detail.setText(mContext.getString(R.string.startup_success));
        } else {
            holder.number.setTextColor(mContext.getResources().getColor(R.color.quotation_down));
            holder.icon.setImageResource(R.drawable.icon_fk);
            holder.detail.setText(mContext.getString(R.string.close_success));
        }

        return convertView;
    }

    class Holder {
        private TextView date;
        private TextView detail;
        private ImageView icon;
        private TextView number;
    }
}
