/** User options. */
public final class Options {
  /**
   * The option starts false and nothing here sets it.
   */
  public boolean flag;
}
