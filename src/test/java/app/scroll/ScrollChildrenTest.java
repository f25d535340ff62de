/*
 * Checks that the list and recycler adapters behind ScrollableChildren report the same first and
 * last visible positions and the same children. Both views hold 50 rows and split a vertical
 * layout evenly. Both are scrolled so item 10 is at the top before each adapter is queried.
 */
package app.scroll;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScrollChildrenTest {
    @Test
    public void listAndRecyclerChildren() {
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ListView list = new ListView(activity);
        // Items are the integers 0 to 49, which ArrayAdapter shows as their text.
        Integer[] items = new Integer[50];
        Arrays.setAll(items, i -> i);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items));
        RecyclerView recycler = new RecyclerView(activity);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                TextView view = new TextView(activity);
                // Rows are a fixed 60 px, so the number of visible rows depends only on the
                // layout's height.
                view.setHeight(60);
                return new RecyclerView.ViewHolder(view) { };
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("" + position);
            }

            public int getItemCount() {
                return 50;
            }
        });
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // A height of 0 with weight 1 splits the root's height evenly between the two views.
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1));
        root.addView(recycler, new LinearLayout.LayoutParams(-1, 0, 1));
        activity.setContentView(root);
        // Layout runs before scrolling and again after it, so the positions read below are
        // settled.
        ShadowLooper.idleMainLooper();
        list.setSelection(10);
        manager.scrollToPositionWithOffset(10, 0);
        ShadowLooper.idleMainLooper();

        for (ScrollableChildren children : new ScrollableChildren[]{new ListViewChildren(list), new RecyclerViewChildren(manager, recycler)}) {
            assertEquals(10, children.getFirstVisiblePosition());
            // With the first row at 10 and n children attached, the last visible position is 9 +
            // n, and child 1 shows "11".
            assertEquals(9 + children.getChildCount(), children.getLastVisiblePosition());
            assertEquals("11", ((TextView) children.getChildAt(1)).getText().toString());
            assertEquals(1, children.indexOfChild(children.getChildAt(1)));
        }
    }
}
