/*
 * Shows each item as white, centred, size-16 text in the platform one-line row layout, which
 * getView inflates itself rather than using the resource id given to the constructor.
 */
package com.dalnerio.otbank.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class PopUpWindowNewAdapter<T> extends ArrayAdapter {

    public PopUpWindowNewAdapter(Context context, int textViewResourceId,
                                 List objects) {
        super(context, textViewResourceId, objects);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Items must be Strings, since the cast fails with ClassCastException on any other type.
        String string = (String) getItem(position);
        //1、获取View对象
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        //2、获取当前布局中TextView控件
        TextView txt = convertView.findViewById(android.R.id.text1);
        // Text, size, colour and gravity are set on every call, so a recycled row never keeps
        // stale styling.
        txt.setText(string);
        //3、设置控件参数
        txt.setTextSize(16);
        txt.setTextColor(Color.WHITE);
        //4、设置文字居中
        txt.setGravity(Gravity.CENTER);

        return convertView;
    }
}
