/**
 * Runs animations. The display's animator holds the world and, each tick, moves the marquees
 * started on it; a marquee animator moves its content across its target.
 */
public final class Animator {
  public World world;
  public Animator[] running;
  public Widget content;
  public Panel target;
  public int step;

  /** Room for n started animations. */
  public Animator(int n) {
    running = new Animator[n];
  }

  public void setTarget(Panel target) {
    this.target = target;
  }

  /** Each started marquee moves its content step pixels left and comes back in from the right. */
  public void tick() {
    // Slots that startAnimation has not filled stay null and are skipped.
    for (Animator marquee : running) {
      if (marquee == null)
        continue;
      Widget content = marquee.content;
      content.x -= marquee.step;
      // Once the right edge passes x 0, the content comes back at the target's width. For example,
      // a 40 wide item moving 4 a tick from x 0 wraps after 10 ticks.
      if (content.x + content.width <= 0)
        content.x = marquee.target.width;
    }
  }
}
