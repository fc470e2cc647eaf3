/** A positioned thing on the stage. */
public class Body {
  public int x;
  public int y;

  public Body(int x, int y) {
    // Coordinates are kept exactly as given; no range is checked.
    this.x = x;
    this.y = y;
  }
}
