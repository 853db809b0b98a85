package com.dalnerio.otbank.weight.taglayout;

import java.util.List;

/**
 * Called by FlowTagLayout after a tap changed which tags are selected.
 */
public interface OnTagSelectListener {

    /**
     * @param selectedList the positions selected after the tap, in ascending order (may be empty)
     */
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
