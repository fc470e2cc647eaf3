/** The running session's context: the screen tier, its gauge, counts and current action. */
public final class Context {
  /**
   * Host.start sets tier 1; until then it is zero.
   */
  public int tier;
  public Gauge gauge = new Gauge();
  public Counter stats = new Counter();
  public Action action = new Action();
}
