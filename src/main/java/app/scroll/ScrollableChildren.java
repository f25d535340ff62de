/*
 * Common view of a scrolling list's visible positions and attached children, so ListView and
 * RecyclerView can be handled alike.
 */
package app.scroll;

import android.view.View;

public interface ScrollableChildren {
    public int getFirstVisiblePosition();

    public int getLastVisiblePosition();

    public View getChildAt(int index);

    public int getChildCount();

    public int indexOfChild(View child);
}
