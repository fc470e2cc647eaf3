/**
 * Drives a menu screen. The constructor makes an 11-by-3 pane and, only when Engine.check passes
 * for the board config, a FrameBuilder that onEnter, init and action 0 use and that release frees.
 * init must run before handleAction, since it loads the layouter and board from the resource
 * stream and makes this screen the cursor of board slots 0 and 1. handleAction attaches a header
 * picked by wide mode plus owner tier, grows the pane to the header's bottom plus 5, fills labels
 * for action types 0 to 4, then attaches a footer and finishes the opened chunk. For type 3 with
 * value 1, label 60 gets text 65 when the toggle is set, else text 63.
 */
public final class MenuScreen extends Screen {
  public Board board;
  private FrameBuilder state;
  private Layouter layout;
  
  public MenuScreen(Host owner) {
    super(owner); 
    pane = new Pane(11, 3);
    Config config = ((Board) Engine.app.screen).model.config;
    // state is only built when this check passes; onEnter and init use it only under the same
    // check, and handleAction only when it was built.
    if (Engine.check(config))
      state = new FrameBuilder((byte) 0);
  }

  public final void onEnter(Chunk param) {
    super.onEnter(param);
    Config config = ((Board) Engine.app.screen).model.config;
    if (Engine.check(config))
      state.context = Engine.open(1179684, 
          Engine.current().ref, 0, Engine.current());
  }

  public final void init() {
    super.init();
    Stream stream = resources.data; 
    sprite = (Sprite) Engine.lookup(0x18, stream);
    view = (Board) Engine.lookup(0x1a, stream);
    Engine.refresh(pane);
    Config config = ((Board) Engine.app.screen).model.config; 
    if (Engine.check(config))
      Engine.react(state); 
    Score cached = (Score) Engine.lookup(0x98, stream);
    if (layout == null)
      layout = new Layouter(cached); 
    board = (Board) Engine.lookup(0x43, stream);
    Engine.configure(board, 0, 6, false);
    Engine.slot(0, board).cursor = this;
    Engine.slot(1, board).cursor = this;
  }

  public final void release() {
    if (layout != null) {
      layout.bind(null);
      layout = null;
    } 
    super.release();
    if (state != null) {
      Engine.release(state);
    } 
  }

  public final void onPause() {
    super.onPause();
  }

  public final void handleAction(int type, int value) {
    Chunk param = Engine.open(
      -2145714134, Engine.current().ref, 0, 
      Engine.current());
    Stream stream = param.data;
    int variant = owner.context.tier;
    Stream data = resources.data;
    Sprite head = (Sprite) Engine.lookup(
       ((Engine.isWide()) ? 28 : 30) + variant, data);
    Engine.attach(head, (Pane) pane);
    Sprite frame = ((Pane) pane).item;
    // the pane grows to fit the attached header plus a small margin
    Engine.resize(pane.width, 
      (short) (frame.y + frame.height + 5), pane);
    switch (type) {
      case 0:
        if (Engine.isWide() && value == 0 && state != null) {
          Engine.bind(state);
          Engine.draw(frame, state);
          state.buildFrame();
        }
        break;
      case 1:
        if (value == 0) {
          Layouter layouter; 
          (layouter = layout).bind(frame);
          Engine.moveLayout((short) 79, (short) 12, layouter);
          Engine.sizeLayout((short) 20, (short) 24, layouter);
          Engine.applyLayout(layouter);
          Label rateLabel = (Label) Engine.child(1, frame);
          Label countLabel = (Label) Engine.child(2, frame);
          Label totalLabel = 
            (Label) Engine.child(3, frame);
          Counter stats = 
            ((Board) Engine.app.screen).model.config.rules.counter;
          Text text = new Text(stats.rate);
          Engine.append(Engine.literal("%"), text);
          rateLabel.setText(text);
          countLabel.setText(
              Engine.text(Engine.count(stats) * 10, true));
          totalLabel.setText(
              Engine.text(Engine.total(stats), true));
        } 
        break;
      case 2: {
        Config config = ((Board) Engine.app.screen).model.config;
        Toggle toggle = 
          ((Board) Engine.app.screen).model.config.rules.toggle;
        if (value == 0) {
          Label title = (Label) Engine.lookup(27, data);
          Engine.place((short) 0, (short) 36, board);
          board.bind(frame);
          Layouter layouter; 
          (layouter = layout).bind(frame);
          Engine.moveLayout((short) 79, (short) 12, layouter);
          Engine.sizeLayout((short) 20, (short) 36, layouter);
          Engine.applyLayout(layouter);
          if (title.active != 0) {
            title.active = 0;
            Engine.refresh(title);
          } 
          Engine.place(title.x, (short) 0, title);
          Text text;
          if (!Engine.check(config)) {
            text = (Text) Engine.lookup(71, data);
            Engine.select(toggle.enabled ? 0 : 1, false, board);
          } else {
            Engine.select(1, false, board);
            Engine.fill(false, board.rightPane);
            Engine.fill(false, board.overlay);
            text = (Text) Engine.lookup(70, data);
          }
          title.setText(text);
          break;
        }
        boolean on = Engine.isSet(toggle);
        int textId = 0;
        int labelId = 0;
        switch (value) {
          case 1:
            labelId = 56;
            textId = 57;
            break;
          default:
            break;
        }
        if (on)
          textId = 55;
        Label label = (Label) Engine.lookup(labelId, data);
        label.setText(new Text((Text) Engine.lookup(textId, data)));
        // centre the label vertically inside the frame
        Engine.place(label.x, (short) ((frame.height - label.height) / 2), label);
        break;
      }
      case 3: {
        boolean on = Engine.isSet(
            ((Board) Engine.app.screen).model.config.rules.toggle);
        Label label = (Label) Engine.lookup(value + 59, data);
        label.setText(new Text((Text) Engine.lookup(
            on ? 65 : value + 62, 
            data)));
        Engine.resize(frame.width, frame.height, label);
        break;
      }
      case 4:
        if (value == 1) {
          Layouter layouter;
          (layouter = layout).bind(frame);
          Engine.sizeLayout((short) 20, (short) 36, layouter);
          Engine.moveLayout((short) 79, (short) 12, layouter);
          Engine.applyLayout(layouter);
          int level = ((Board) Engine.app.screen).model.stats.level;
          Label label = 
            (Label) Engine.lookup(42, 
              data);
          label.setText((Text) Engine.lookup(45 + level, 
                data));
        } 
        if (value == 0) {
          Layouter layouter; 
          (layouter = layout).bind(frame);
          Engine.sizeLayout((short) 20, (short) 36, layouter);
          Engine.moveLayout((short) 79, (short) 12, layouter);
          Engine.applyLayout(layouter);
          Label label = 
            (Label) Engine.lookup(48, 
              data);
          label.setText((Text) Engine.lookup(
              ((Board) Engine.app.screen).model.options.flag ? 52 : 53, data));
        } 
        break;
      default:
        break;
    } 
    Text footer = (Text) Engine.lookup(
       ((Engine.isWide()) ? 275 : 277) + variant, stream);
    Engine.attachText(footer, pane);
    Engine.finish(param);
  }
}
