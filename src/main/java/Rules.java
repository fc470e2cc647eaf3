/** The rules' counter and toggle. */
public final class Rules {
  /**
   * Each Rules gets its own counter and toggle.
   */
  public Counter counter = new Counter();
  public Toggle toggle = new Toggle();
}
