/** A keyed entry, ordered by EntryComparator. */
public class Entry {
  /**
   * The key is an int that stays zero until it is set.
   */
  public int key;
}
