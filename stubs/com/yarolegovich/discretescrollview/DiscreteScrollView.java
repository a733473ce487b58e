/*
 * Stand-in for the DiscreteScrollView library, which no registry here serves: a RecyclerView with a
 * horizontal layout manager that remembers the item it was last scrolled to.
 */
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class DiscreteScrollView extends RecyclerView {
    private int currentItem;

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This view always uses a plain horizontal LinearLayoutManager, while the library uses its
        // own layout manager that snaps to one item.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    /** The item last scrolled to, 0 at first, kept within the items that are left. */
    public int getCurrentItem() {
        int last = getAdapter() == null ? 0 : getAdapter().getItemCount() - 1;
        return Math.max(0, Math.min(currentItem, last));
    }

    @Override
    public void scrollToPosition(int position) {
        currentItem = position;
        super.scrollToPosition(position);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        currentItem = position;
        super.smoothScrollToPosition(position);
    }
}
