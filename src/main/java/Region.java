/**
 * A clip buffer whose hit test depends on mode. In modes 2 and 3 a hit on hitTarget counts, in
 * mode 6 a hit on overlay counts, and otherwise, or on a miss, the inherited accept decides. The
 * four-argument constructor sets mode 2 before Engine.initRegion. The mode constructor calls
 * Engine.setup with a mode-specific code for modes 4 and 5, adding a FrameBuilder for mode 4; for
 * mode 6 it stores 884763 in counter, and for any other mode it initialises the region with that
 * value. refresh defers to the owning object.
 */
public final class Region extends ClipBuffer {
  public short mode;
  public short index;
  public int code;
  public int counter;
  public Chunk scratch;
  public int total;
  public int timer;
  public Sprite focus;
  public Sprite root;
  public Chunk script;
  public Board overlay;
  public Pane leftPane;
  public Pane rightPane;
  public Board hitTarget;
  public Chunk pending;

  private boolean hitSuper(Widget widget, int x, int y) {
    return super.accept(widget, x, y);
  }

  public final boolean accept(Widget widget, int x, int y) {
    switch (this.mode) {
      case 2:
      case 3:
        return (this.hitTarget != null && this.hitTarget.hitTest(widget, x, y)) || hitSuper(widget, x, y);
      case 6:
        return (this.overlay != null && this.overlay.hitTest(widget, x, y)) || hitSuper(widget, x, y);
    } 
    return hitSuper(widget, x, y);
  }

  public final void refresh() {
    Engine.owner(this).refresh();
  }

  public final void setBounds(int w, int h) {}

  public Region(int type, int z, int width, int height) {
    this.mode = 2;
    Engine.initRegion(type, z, width, height, this);
  }
  public ChannelSet cursor;
  public FrameBuilder effects;

  public Region(int mode) {
    this.mode = (short) mode;
    switch (mode) {
      case 4:
        Engine.setup(1179684, this);
        this.effects = new FrameBuilder((byte) 1);
        break;
      case 5:
        Engine.setup(1212453, this);
        break;
      case 6:
        this.counter = 884763;
        break;
      default:
        Engine.initRegion(884763, 0, 884763, 0, this); break;
    } 
  }
}
