/** A pane placed at (x, y): it holds one item and sends cursor events to a screen. */
public class Pane extends Sprite {
  public Sprite item;
  public Screen cursor;

  public Pane(int x, int y) {
    // Coordinates are stored as shorts, so values past 32767 wrap.
    this.x = (short) x;
    this.y = (short) y;
  }
}
