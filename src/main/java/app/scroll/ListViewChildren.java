/*
 * Adapts a ListView to ScrollableChildren by forwarding every call unchanged, so code written
 * against the interface can read a ListView's visible adapter positions and attached child views.
 */
package app.scroll;

import android.view.View;
import android.widget.ListView;

public class ListViewChildren implements ScrollableChildren {

    public final ListView listView;

    public ListViewChildren(ListView listView) {
        this.listView = listView;
    }

    @Override
    public int getFirstVisiblePosition() {
        return listView.getFirstVisiblePosition();
    }

    @Override
    public int getLastVisiblePosition() {
        return listView.getLastVisiblePosition();
    }

    @Override
    public View getChildAt(int index) {
        // The index counts attached children from the first visible one; it is not an adapter
        // position.
        return listView.getChildAt(index);
    }

    @Override
    public int getChildCount() {
        return listView.getChildCount();
    }

    @Override
    public int indexOfChild(View child) {
        return listView.indexOfChild(child);
    }
}
