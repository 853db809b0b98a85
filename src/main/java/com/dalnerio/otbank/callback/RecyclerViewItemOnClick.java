package com.dalnerio.otbank.callback;

import android.view.View;

/**
 * A row tap. lastView is the row selected before, or null on the first selection.
 */
public interface RecyclerViewItemOnClick {

    void onItemClick(int position, View lastView, View view);
}
