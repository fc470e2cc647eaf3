/** A box on the screen: position, size, its parent and siblings, and what it shows. */
public class Widget extends Track {
  public short x;
  public short y;
  public short width;
  public short height;
  /** The pack index it was loaded from, or -1. */
  public int id = -1;
  public boolean visible = true;
  public Widget parent;
  public Widget nextSibling;
  public Picture picture;
  public Text text;

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  /** Makes this widget the content the animator moves. */
  public void setAnimator(Animator animator) {
    // The animator keeps this widget; this widget keeps no link to the animator.
    animator.content = this;
  }

  public void adopt(Widget parent) {
    attachTo(parent);
  }

  /** Moves this widget to the end of parent's children; null only detaches it. */
  public void attachTo(Widget parent) {
    // Unlinks from the old parent first, so attaching again to the same parent moves the widget to
    // the end.
    if (this.parent != null) {
      // Both the old and the new parent must be Sprites, or the cast throws.
      Widget before = before((Sprite) this.parent, this);
      if (before == null)
        ((Sprite) this.parent).firstChild = nextSibling;
      else
        before.nextSibling = nextSibling;
    }
    this.parent = parent;
    // Cleared so the widget ends its new sibling list.
    this.nextSibling = null;
    if (parent == null)
      return;
    Widget last = before((Sprite) parent, null);
    if (last == null)
      ((Sprite) parent).firstChild = this;
    else
      last.nextSibling = this;
  }

  /** The child of parent just before next (null meaning the end), or null when next comes first. */
  private static Widget before(Sprite parent, Widget next) {
    if (parent.firstChild == next)
      return null;
    Widget w = parent.firstChild;
    // next must be a child of parent or null, or the walk runs off the list.
    while (w.nextSibling != next)
      w = w.nextSibling;
    return w;
  }
}
