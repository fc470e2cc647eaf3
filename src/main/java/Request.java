/** A request a session sends. */
public final class Request {
  public Object payload;
  /**
   * Every new request starts in state 0.
   */
  public int state;
}
