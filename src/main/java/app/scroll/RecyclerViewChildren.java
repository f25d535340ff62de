/*
 * Adapts a RecyclerView that uses a LinearLayoutManager to ScrollableChildren. Visible positions
 * and child lookup go through the layout manager, while the child count and index lookup go
 * through the RecyclerView itself, so both references should belong to the same list.
 */
package app.scroll;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewChildren implements ScrollableChildren {

    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;

    public RecyclerViewChildren(LinearLayoutManager layoutManager, RecyclerView recyclerView) {
        this.layoutManager = layoutManager;
        this.recyclerView = recyclerView;
    }

    @Override
    public int getFirstVisiblePosition() {
        // Returns RecyclerView.NO_POSITION, which is -1, when no item is visible.
        return layoutManager.findFirstVisibleItemPosition();
    }

    @Override
    public int getLastVisiblePosition() {
        return layoutManager.findLastVisibleItemPosition();
    }

    @Override
    public View getChildAt(int index) {
        return layoutManager.getChildAt(index);
    }

    @Override
    public int getChildCount() {
        return recyclerView.getChildCount();
    }

    @Override
    public int indexOfChild(View child) {
        return recyclerView.indexOfChild(child);
    }
}
