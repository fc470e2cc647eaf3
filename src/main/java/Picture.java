/** A picture: a blank placeholder with its pack index and size. */
public final class Picture {
  public int index;
  /**
   * Sizes are parsed from pack words, which must fit a short.
   */
  public short width;
  public short height;
}
