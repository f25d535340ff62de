package tn;

/**
 * Describes the table behind a Dao; the Daos here only keep it.
 */
public class TableConfig {
}
