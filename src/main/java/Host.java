import java.io.IOException;

/**
 * The application: its screen is the root board with the model, its context the session's, and
 * refresh repaints the screen on the device. main runs the menu screen on typed actions.
 */
public final class Host {
  public Widget screen;
  public Context context = new Context();

  /** One animation tick, then the whole screen painted on the device. */
  public void refresh() {
    ((Animator) Engine.display.current).tick();
    // The clip covers the whole device screen, so nothing past its edges is drawn.
    Canvas canvas = new Canvas();
    Engine.clip((short) 0, (short) 0, (short) Device.width, (short) Device.height, canvas);
    // The device is cleared before the screen is drawn again.
    Device.clear();
    ((Sprite) screen).draw(canvas);
  }

  /**
   * Builds the application on a width by height screen, the display's animator with the world and
   * session, and the menu screen, entered on its pack and initialised.
   */
  public static MenuScreen start(int width, int height) {
    Device.width = width;
    Device.height = height;
    Host app = Engine.app = new Host();
    Board root = new Board();
    Engine.resize((short) width, (short) height, root);
    root.model = new Model();
    // Value 1 turns the status frame on; see Engine.check.
    root.model.config.values[1] = 1;
    // Actors stepping forward may not pass the screen's right edge.
    root.model.config.setting.limits.value = width;
    root.overlay = new Board();
    root.overlay.state = new OverlayState();
    app.screen = root;
    app.context.tier = 1;
    // The action's instruction shares the application's context.
    app.context.action.instruction.context = app.context;
    // There are eight slots; startAnimation drops any start once all of them are taken.
    Animator animator = new Animator(8);
    animator.world = new World();
    animator.world.status.active = new Status();
    Session session = animator.world.session;
    // The world and the session each need an active Status before the menu reads them.
    session.status.active = new Status();
    session.context = app.context;
    session.config = root.model.config;
    Engine.display = new Display();
    Engine.display.current = animator;
    MenuScreen menu = new MenuScreen(app);
    // Opening the menu's pack raises the shared loader's count by one until it is released.
    menu.onEnter(Engine.open(884763, Engine.current().ref, 0, Engine.current()));
    menu.init();
    return menu;
  }

  /** Arguments: the screen's width and height (176 208 when not given). */
  public static void main(String[] args) throws IOException {
    // Any argument count other than two falls back to the default size.
    MenuScreen menu = args.length == 2
        ? start(Integer.parseInt(args[0]), Integer.parseInt(args[1])) : start(176, 208);
    // Input runs until readKey returns null, and every handled action is followed by a repaint.
    for (int[] key; (key = Device.readKey()) != null; ) {
      menu.handleAction(key[0], key[1]);
      Engine.app.refresh();
    }
    // The menu is released only after the input ends.
    menu.release();
  }
}
