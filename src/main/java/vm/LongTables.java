package vm;

/**
 * Shared, initially empty {@code long[]} tables.
 */
public final class LongTables {
    public static final long[] valuesA = {};

    public static final long[] valuesB = {};

    public static final long[] valuesC = {};

    public static final long[] valuesD = {};
}
