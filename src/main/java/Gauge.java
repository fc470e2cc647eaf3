/** A used-of-max gauge. */
public final class Gauge {
  public int max;
  /**
   * isComplete treats used at or past max as complete, so a new gauge (0 of 0) is already
   * complete.
   */
  public int used;
}
