/** Where sprites paint: the origin of local coordinates and the clip (limit and view size). */
public final class Canvas {
  public short originX;
  public short originY;
  /**
   * These are stored as shorts and Engine.clip narrows the sums, so large coordinates wrap.
   */
  public short limitX;
  public short limitY;
  public short viewW;
  public short viewH;
}
