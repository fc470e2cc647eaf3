/** The world the running animator shows: its session and status. */
public final class World {
  public Session session = new Session();
  /**
   * A separate object from session.status.
   */
  public Status status = new Status();
}
