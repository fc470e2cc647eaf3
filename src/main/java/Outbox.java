/** The session's outgoing request. */
public final class Outbox {
  /**
   * Each outbox starts with a fresh Request of its own.
   */
  public Request request = new Request();
}
