/**
 * A status: the active one below it, what it has consumed, its kind and id, its mode, the sections
 * and slot flags it has set (flagForSlot gives a slot's bit) with a level per flag bit, and whether
 * it is locked or extended.
 */
public final class Status {
  public Status active;
  public int consumed;
  public int kind;
  public int id;
  public int mode;
  public int sections;
  public int flags;
  /**
   * Sixteen entries, so only flag bits 0 to 15 have a level.
   */
  public int[] levels = new int[16];
  public boolean locked;
  public boolean extended;
}
