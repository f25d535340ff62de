/*
 * Gives indexed access to list items and their count.
 */
package app.scroll;

import items.ListItem;

public interface AdapterSource {
    public ListItem getItem(int position);

    int getCount();
}
