/** Decides hit tests and bounds for a clip buffer. */
public abstract class Filter {
  /**
   * x and y are in the widget's parent coordinates, which is how Part compares them with widget.x.
   */
  public abstract boolean accept(Widget widget, int x, int y);

  public abstract void setBounds(int x, int y);
}
