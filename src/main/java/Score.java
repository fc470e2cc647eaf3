/** A cached layout: how many cells a Layouter puts in one row. */
public final class Score {
  /**
   * Starts at 1 so that a default layout never divides by zero.
   */
  public int columns = 1;
}
