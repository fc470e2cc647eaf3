import java.util.Comparator;

/** Orders objects by a key the subclass compares. */
public abstract class Sorter implements Comparator<Object> {
  public abstract int compareByKey(Object first, Object second);

  /**
   * Every comparison goes to compareByKey, so the subclass defines the whole order.
   */
  public int compare(Object first, Object second) {
    return compareByKey(first, second);
  }
}
