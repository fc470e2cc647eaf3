/**
 * A board. The root board holds the model and the overlay; a menu board holds two slot panes, the
 * right one of which is its right pane, a child board as its overlay, and a selection.
 */
public class Board extends Sprite {
  public Model model;
  public Pane rightPane;
  public Board overlay;
  public OverlayState state;
  public int selection;

  /** Whether (x, y), in the parent coordinates of widget, falls on this board placed inside widget. */
  public boolean hitTest(Widget widget, int x, int y) {
    // This board's position is relative to widget, so the offsets add. For example, a widget at 10
    // and a board at 5 give a left edge of 15.
    int left = widget.x + this.x;
    int top = widget.y + this.y;
    // The left and top edges count as inside; the right and bottom edges do not.
    return x >= left && y >= top && x < left + width && y < top + height;
  }

  /** Shows this board inside the frame. */
  public void bind(Sprite frame) {
    attachTo(frame);
  }
}
