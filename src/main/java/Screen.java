/** A screen of the application: its pane on the owner's root board and the resources it reads. */
public class Screen {
  public Host owner;
  public Widget pane;
  public Chunk resources;
  public Sprite sprite;
  public Board view;

  public Screen(Host owner) {
    this.owner = owner;
  }

  /** Takes its resources and puts its pane on the owner's screen. */
  public void onEnter(Chunk param) {
    resources = param;
    // The pane must be set before this call; attaching puts it at the end of the screen's
    // children.
    pane.attachTo(owner.screen);
  }

  public void init() {
    pane.setVisible(true);
  }

  public void onPause() {
    pane.setVisible(false);
  }

  /** Takes the pane off the screen and closes the resources. */
  public void release() {
    // Takes the pane off the screen before the resources it reads are closed.
    pane.attachTo(null);
    Engine.finish(resources);
  }
}
