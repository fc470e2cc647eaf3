/** Something an envelope can drive: it follows a clock and takes channel updates as events. */
public class Track {
  /** The clock time a plain track was last given. */
  public int time;

  /**
   * A plain track ignores delta.
   */
  public void interpolate(int time, int delta) {
    this.time = time;
  }

  /**
   * The phase is passed as the event type and changed as active.
   */
  public void onChannelUpdate(int phase, boolean changed, AdaptiveEnvelope source) {
    handleEvent(phase, changed, source);
  }

  /** A plain track ignores events; widgets handle theirs. */
  public void handleEvent(int eventType, boolean active, AdaptiveEnvelope params) {
  }
}
