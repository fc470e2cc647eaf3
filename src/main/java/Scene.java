/** Loaded objects (data) and the channel values envelopes render into. */
public final class Scene {
  public Stream data;
  /**
   * Four channels: x, y, width and height, in the order renderDirect copies them.
   */
  public int[] values = new int[4];
}
