/** An on/off rule. */
public final class Toggle {
  /**
   * Starts false, so a new toggle is off.
   */
  public boolean enabled;
}
