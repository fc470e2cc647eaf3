/** A sprite that shows a text; metrics holds the text's width and height on the device. */
public class Label extends Sprite {
  public short[] metrics = new short[2];
  public int active;

  public void setText(Text text) {
    this.text = text;
    // The metrics are recomputed on every setText, so they match the text set last.
    metrics[0] = (short) Device.textWidth(text);
    metrics[1] = (short) Device.FONT_HEIGHT;
  }
}
