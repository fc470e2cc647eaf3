/** The event queue of a part host. */
public final class Events {
  public PartHost host;

  public Events(PartHost host) {
    // The host is kept exactly as passed in; null is not rejected.
    this.host = host;
  }
}
