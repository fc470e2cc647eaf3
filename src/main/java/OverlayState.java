/** The phase an overlay board is in. */
public final class OverlayState {
  /**
   * An overlay starts in phase 0 until something sets it.
   */
  public int phase;
}
