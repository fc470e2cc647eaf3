/** Counts kept by the rules and the model: a rate in percent, a count, its total and a level. */
public final class Counter {
  /**
   * All four counts start at zero, and nothing here bounds their range.
   */
  public int rate;
  public int count;
  public int total;
  public int level;
}
