/**
 * Orders entries by ascending key, using the difference of their keys.
 */
public final class EntryComparator extends Sorter {
    public final int compareByKey(Object first, Object second) {
        return ((Entry) first).key - ((Entry) second).key;
    }
}
