/** A filter with a size of its own, placed at the tested widget's position. */
public class Part extends Filter {
  public int width;
  public int height;

  public boolean accept(Widget widget, int x, int y) {
    // The test uses the part's own size from the widget's position and ignores the widget's size.
    return x >= widget.x && y >= widget.y && x < widget.x + width && y < widget.y + height;
  }

  public void setBounds(int width, int height) {
    this.width = width;
    this.height = height;
  }
}
