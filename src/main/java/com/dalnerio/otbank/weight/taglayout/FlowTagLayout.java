/*
 * Adapter data flows into reloadData, which drops every child and the whole selection and creates
 * one tag view per item, each click wired to its position; the adapter is observed so later data
 * changes come through the same path. onTagClick keeps mCheckedTagArray and each child's selected
 * state in step, and the adapter's views show that state as their highlight. onMeasure and
 * onLayout apply the same wrapping rule with 8dp gaps: a tag that would overflow the row starts a
 * new one, unless it is the first in its row.
 */
package com.dalnerio.otbank.weight.taglayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out the tag views of a TagAdapter in rows, wrapping to a new row when one is full.
 * Check modes (setTagCheckedMode): 0 taps select nothing; 1 a tap selects that tag alone, or clears
 * it if it was already selected; 2 a tap toggles that tag and leaves the others as they are.
 * After each tap in modes 1 and 2 the listener gets the selected positions. Any change of the
 * adapter's data (notifyDataSetChanged) rebuilds the tags with none selected.
 */
public class FlowTagLayout extends ViewGroup {

    /**
     * Only 1 and 2 change the selection; 0 or any other value ignores taps.
     */
    private int mTagCheckMode = 0;
    private TagAdapter mAdapter;
    private OnTagSelectListener mOnTagSelectListener;
    /**
     * Maps position to selected; a position never stored reads as false. Cleared on every reload,
     * so a selection never carries across data changes.
     */
    private final SparseBooleanArray mCheckedTagArray = new SparseBooleanArray();
    private final int mHorizontalSpacing;
    private final int mVerticalSpacing;

    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadData();
        }

        @Override
        public void onInvalidated() {
            reloadData();
        }
    };

    public FlowTagLayout(Context context) {
        this(context, null);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mHorizontalSpacing = (int) (8 * density + 0.5f);
        mVerticalSpacing = (int) (8 * density + 0.5f);
    }

    public void setTagCheckedMode(int tagMode) {
        mTagCheckMode = tagMode;
    }

    public void setOnTagSelectListener(OnTagSelectListener onTagSelectListener) {
        mOnTagSelectListener = onTagSelectListener;
    }

    public void setAdapter(TagAdapter adapter) {
        // Stops listening to the previous adapter so its later changes no longer rebuild this
        // layout.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataSetObserver);
        }
        // Rebuilds at once, also when adapter is null, which leaves the layout empty.
        reloadData();
    }

    public TagAdapter getAdapter() {
        return mAdapter;
    }

    private void reloadData() {
        removeAllViews();
        mCheckedTagArray.clear();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            // convertView is passed as null, so the adapter builds a fresh view for every item.
            View tagView = mAdapter.getView(i, null, this);
            // Matches the selection cleared above, so views and mCheckedTagArray start in step.
            tagView.setSelected(false);
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each listener keeps its own position, which equals the child index because
                    // tags are added in adapter order.
                    onTagClick(position);
                }
            });
            addView(tagView);
        }
    }

    private void onTagClick(int position) {
        if (mTagCheckMode == 1) {
            // Read before the loop clears everything, so tapping the tag that was selected ends
            // with none selected.
            boolean wasChecked = mCheckedTagArray.get(position);
            for (int i = 0; i < getChildCount(); i++) {
                mCheckedTagArray.put(i, false);
                getChildAt(i).setSelected(false);
            }
            if (!wasChecked) {
                mCheckedTagArray.put(position, true);
                getChildAt(position).setSelected(true);
            }
        } else if (mTagCheckMode == 2) {
            // An unset position reads as false, so the first tap on a tag selects it.
            boolean checked = !mCheckedTagArray.get(position);
            mCheckedTagArray.put(position, checked);
            getChildAt(position).setSelected(checked);
        } else {
            // No change, so the listener is not called.
            return;
        }
        if (mOnTagSelectListener != null) {
            List<Integer> selectedList = new ArrayList<>();
            // Walking child indices in order gives the positions in ascending order.
            for (int i = 0; i < getChildCount(); i++) {
                if (mCheckedTagArray.get(i)) {
                    selectedList.add(i);
                }
            }
            mOnTagSelectListener.onItemSelect(this, selectedList);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With an UNSPECIFIED width the row limit is never reached, so every tag goes on one row.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();

        int usedWidth = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // lineWidth > 0 keeps the first tag of a row on that row even when it is wider than
            // the limit. Example: limit 300, lineWidth 200, gap 16, child 100 gives 316 > 300, so
            // the child starts a new row.
            if (lineWidth > 0 && lineWidth + mHorizontalSpacing + childWidth > maxLineWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                // Adds the finished row's height plus the gap before the next row.
                totalHeight += lineHeight + mVerticalSpacing;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += (lineWidth > 0 ? mHorizontalSpacing : 0) + childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // Closes the last row, which the loop itself never finishes.
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;

        // EXACTLY keeps the given width; otherwise the widest row plus padding, limited by an
        // AT_MOST size.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // x already includes the gap after the previous tag, so this matches onMeasure's test
            // lineWidth + gap + childWidth > maxLineWidth, and rows break at the same tags
            // whenever the laid-out width equals the measured one.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mVerticalSpacing;
                lineHeight = 0;
            }
            // Children are aligned to the top of their row; shorter tags are not centred in it.
            child.layout(x, y, x + childWidth, y + childHeight);
            x += childWidth + mHorizontalSpacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }
}
