package items;

/**
 * One row of an adapter.
 */
public interface ListItem {
}
