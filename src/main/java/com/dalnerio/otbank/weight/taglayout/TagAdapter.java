/*
 * Items live in a private list filled by clearAndAddAll or onlyAddAll; both call
 * notifyDataSetChanged, which FlowTagLayout answers by rebuilding every tag. Each tag is a
 * TextView whose background and text colour are state lists keyed on the selected state, so
 * FlowTagLayout's setSelected calls switch it between the primary colour with white text and light
 * grey with the normal text colour.
 */
package com.dalnerio.otbank.weight.taglayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalnerio.otbank.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for FlowTagLayout. It keeps its own copy of the items and shows each one (toString) as
 * a rounded TextView that is highlighted while selected.
 */
public class TagAdapter<T> extends BaseAdapter {

    private final Context mContext;
    /**
     * Starts empty; items are copied in, so later changes to a list passed in are not seen here.
     */
    private final List<T> mDataList = new ArrayList<>();

    public TagAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id changes when items before it change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // A TextView passed back in is reused and only its text changes; anything else gets a
        // newly styled view.
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = createTagView();
        }
        // String.valueOf shows a null item as "null".
        textView.setText(String.valueOf(mDataList.get(position)));
        return textView;
    }

    /**
     * Replaces the items with a copy of list.
     */
    public void clearAndAddAll(List<T> list) {
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends the items of list to those already held.
     */
    public void onlyAddAll(List<T> list) {
        // Appending still makes FlowTagLayout rebuild all tags, which clears the selection.
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    private TextView createTagView() {
        float density = mContext.getResources().getDisplayMetrics().density;
        int primary = ContextCompat.getColor(mContext, R.color.colorPrimary);
        int normalBg = ContextCompat.getColor(mContext, R.color.light_gray);
        int normalText = ContextCompat.getColor(mContext, R.color.text);
        int selectedText = ContextCompat.getColor(mContext, R.color.white);

        StateListDrawable background = new StateListDrawable();
        // The selected state goes first because a StateListDrawable uses the first state set that
        // matches, and the empty set matches any state.
        background.addState(new int[]{android.R.attr.state_selected}, roundRect(primary, density));
        background.addState(new int[]{}, roundRect(normalBg, density));

        TextView textView = new TextView(mContext);
        textView.setBackground(background);
        // Same order as the background: selected first, then the empty set as the fallback for
        // every other state.
        textView.setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{selectedText, normalText}));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        // 12dp and 6dp rounded to pixels; at density 3 that is 36px and 18px.
        int horizontalPadding = (int) (12 * density + 0.5f);
        int verticalPadding = (int) (6 * density + 0.5f);
        textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        return textView;
    }

    private static GradientDrawable roundRect(int color, float density) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // setCornerRadius takes pixels, so the 4dp radius is multiplied by density.
        drawable.setCornerRadius(4 * density);
        return drawable;
    }
}
