package dao;

import tn.TableConfig;

/**
 * Base of the Daos that map entities of type T with keys of type K to the table that config describes.
 */
public class BaseDao<T, K> {
    protected final TableConfig config;

    public BaseDao(TableConfig config) {
        this.config = config;
    }
}
