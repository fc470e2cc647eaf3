/** A sprite that shows one frame of its picture; source is the picture it shows now. */
public class ImageBox extends Sprite {
  /**
   * updateImage sets this; the check compares by identity.
   */
  public Object source;
  public int frame;
}
