/** The device display: what runs on it now. */
public final class Display {
  /**
   * Host.start puts an Animator here, and Engine casts it back to that type.
   */
  public Object current;
}
