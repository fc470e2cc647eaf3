/** A session of the world: its status, context, config and outbox. */
public final class Session {
  public Status status = new Status();
  /**
   * Both start null and must be set before use.
   */
  public Context context;
  public Config config;
  public Outbox outbox = new Outbox();
}
