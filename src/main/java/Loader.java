/** Reads resource packs; ref counts the packs it has open. */
public final class Loader {
  public int id;
  /**
   * Rises on open and falls on finish; it is never checked against zero.
   */
  public int ref;
}
