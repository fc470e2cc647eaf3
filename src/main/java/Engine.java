import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The program's shared state and helpers: resource packs, widgets and painting, the menu's boards
 * and layouts, the status frame's rules, instructions, envelopes, actors and input.
 */
public final class Engine {
  public static Host app;
  public static Display display;
  public static int[] workBuffer = new int[8];
  public static int defaultLimit;
  /** The requests submitted, in order. */
  public static final List<Request> sent = new ArrayList<>();
  /** The rows the bound frame builder registered: index, section, slot. */
  public static final List<int[]> rows = new ArrayList<>();
  /**
   * This is the one shared loader; its ref counts the packs opened and not yet finished.
   */
  private static final Loader loader = new Loader();
  /**
   * Stays null until the first fetch reads kinds.txt.
   */
  private static Map<Integer, int[]> kinds;

  // Resource packs: a pack is the text file src/main/resources/<id>.txt, one object a line.

  public static Loader current() {
    return loader;
  }

  public static Loader getLoader() {
    return current();
  }

  /** Opens pack id through the loader; the caller's owner (ref) and flags do not change a pack. */
  public static ResourceHandle open(int id, int ref, int flags, Loader loader) {
    // A missing pack file throws inside lines, before any slot is sized.
    List<String[]> lines = lines(id + ".txt");
    int size = 0;
    // Slots are sized by the highest index plus one, so indices may be sparse or unordered. For
    // example, indices 0, 3 and 7 give 8 slots.
    for (String[] tokens : lines)
      size = Math.max(size, Integer.parseInt(tokens[0]) + 1);
    Stream data = new Stream();
    data.slots = new Object[size];
    data.extras = new Object[size];
    // Raw words wait in extras until lookup builds them. If an index is repeated, its last line
    // wins.
    for (String[] tokens : lines)
      data.extras[Integer.parseInt(tokens[0])] = tokens;
    ResourceHandle handle = new ResourceHandle();
    handle.data = data;
    // The scene shares the same stream, so loadObject and lookup see one cache.
    handle.scene = new Scene();
    handle.scene.data = data;
    // The count rises on the loader passed in, while finish lowers the shared one; the two balance
    // only when the shared loader is passed.
    loader.ref++;
    return handle;
  }

  public static ResourceHandle openResource(int id, int loaderId, int flags, Loader loader) {
    return open(id, loaderId, flags, loader);
  }

  public static void finish(Chunk chunk) {
    chunk.data = null;
    // Each finish must match exactly one open, or ref drifts.
    loader.ref--;
  }

  public static void closeResource(ResourceHandle handle) {
    finish(handle);
  }

  /** The words of each line of a resource file, without # comments and blank lines. */
  private static List<String[]> lines(String name) {
    List<String[]> lines = new ArrayList<>();
    try (BufferedReader in = new BufferedReader(new InputStreamReader(
        Engine.class.getResourceAsStream("/" + name)))) {
      for (String line; (line = in.readLine()) != null; ) {
        // Everything from # to the end of the line is dropped, so no word may contain #.
        line = line.replaceAll("#.*", "").trim();
        if (!line.isEmpty())
          lines.add(line.split("\\s+"));
      }
    } catch (IOException e) {
      // The error is rethrown unchecked so that callers loading packs need no throws clause.
      throw new UncheckedIOException(e);
    }
    return lines;
  }

  /** The object at index id of an open pack, built on first use. */
  public static Object lookup(int id, Stream stream) {
    // Each object is built once and later calls return the cached one. An index with no line gives
    // null, and an index at or past the pack size throws.
    if (stream.slots[id] == null && stream.extras[id] != null)
      stream.slots[id] = build(id, (String[]) stream.extras[id], stream);
    return stream.slots[id];
  }

  public static Object loadObject(int id, Scene scene) {
    return lookup(id, scene.data);
  }

  /**
   * A line is "index number" (a code), "index Text" (a placeholder showing [index]), "index Picture
   * w h", "index Score columns" or "index WidgetClass x y w h child-index..."; a Label's one
   * index is its text.
   */
  private static Object build(int index, String[] line, Stream stream) {
    // A signed integer in the second word makes the line a code, whatever follows it.
    if (line[1].matches("-?\\d+"))
      return Integer.valueOf(line[1]);
    switch (line[1]) {
      case "Text": {
        // The placeholder reads as its own index in brackets; for example, index 21 reads [21].
        TextBuffer text = new TextBuffer('[');
        text.chars.append(index).append(']');
        return text;
      }
      case "Picture":
        return picture(index, line[2], line[3]);
      case "Score": {
        Score score = new Score();
        score.columns = Integer.parseInt(line[2]);
        return score;
      }
      default:
        break;
    }
    Sprite sprite;
    switch (line[1]) {
      case "Label": sprite = new Label(); break;
      case "Board": sprite = new Board(); break;
      case "Pane": sprite = new Pane(0, 0); break;
      case "Panel": sprite = new Panel(); break;
      case "ImageBox": sprite = new ImageBox(); break;
      // Any other class name makes a plain Sprite with a blank picture of its own size.
      default:
        sprite = new Sprite();
        sprite.picture = picture(index, line[4], line[5]);
        break;
    }
    // paint shows this pack index after the class name; a negative id omits it.
    sprite.id = index;
    // Words 2 to 5 are x, y, w and h, and each must fit a short.
    setBounds(Short.parseShort(line[2]), Short.parseShort(line[3]),
        Short.parseShort(line[4]), Short.parseShort(line[5]), sprite);
    // Each later word is an index in the same pack and is built here if it is not already.
    for (int i = 6; i < line.length; i++) {
      Object item = lookup(Integer.parseInt(line[i]), stream);
      // A text index sets a Label's text, and a sprite of any other class throws
      // ClassCastException there.
      if (item instanceof Text)
        ((Label) sprite).setText((Text) item);
      else
        ((Widget) item).attachTo(sprite);
    }
    return sprite;
  }

  /** A blank placeholder; a Sprite line's art is one of the sprite's own index and size. */
  private static Picture picture(int index, String width, String height) {
    Picture picture = new Picture();
    picture.index = index;
    picture.width = Short.parseShort(width);
    picture.height = Short.parseShort(height);
    return picture;
  }

  /** Pack index base + index of the string table. */
  public static TextBuffer getString(ResourceHandle handle, byte index, int base) {
    // Pack index is base plus index; for example, base 20 and index 3 read index 23. A negative
    // byte lowers it.
    return (TextBuffer) lookup(base + index, handle.data);
  }

  /** The code that table (a pack of numbers) holds for id. */
  public static int lookupCode(int table, int id) {
    // The table is opened and finished on every call, so ref ends unchanged and nothing is cached
    // between calls.
    ResourceHandle codes = open(table, loader.ref, 0, loader);
    // An id with no line, or one whose line is not a number, throws when the result is unboxed.
    int code = (Integer) lookup(id, codes.data);
    finish(codes);
    return code;
  }

  // Widgets.

  public static Widget child(int index, Sprite parent) {
    // An index past the last child gives null, and a negative index gives the first child.
    Widget widget = parent.firstChild;
    for (int i = 0; i < index && widget != null; i++)
      widget = widget.nextSibling;
    return widget;
  }

  public static void place(short x, short y, Widget widget) {
    widget.x = x;
    widget.y = y;
  }

  public static void setPosition(short x, short y, Widget widget) {
    place(x, y, widget);
  }

  public static void resize(short w, short h, Widget widget) {
    widget.width = w;
    widget.height = h;
  }

  public static void setSize(short w, short h, Widget widget) {
    resize(w, h, widget);
  }

  public static void setBounds(short x, short y, short w, short h, Sprite sprite) {
    place(x, y, sprite);
    resize(w, h, sprite);
  }

  /** Moves the widget that follows the sprite (its target) by the sprite's move. */
  public static void shift(short dx, short dy, Sprite sprite) {
    Widget follower = sprite.target;
    // A sprite with no target moves nothing; dx and dy are added to the follower's own position.
    if (follower != null)
      place((short) (follower.x + dx), (short) (follower.y + dy), follower);
  }

  /** Stores the sprite's bounds as the envelope's last reported values. */
  public static void store(short x, short y, short w, short h, AdaptiveEnvelope params) {
    // Slots 8 to 11 hold the reported values, while slots 0 to 3 are the current ones that shorts
    // reads.
    params.history[8] = x;
    params.history[9] = y;
    params.history[10] = w;
    params.history[11] = h;
  }

  /** The envelope's current values: x, y, width, height. */
  public static short[] shorts(AdaptiveEnvelope params) {
    short[] values = new short[4];
    for (int i = 0; i < 4; i++)
      values[i] = (short) params.history[i];
    return values;
  }

  /** Delivers the event to target, arg 0 as inactive. */
  public static void post(Sprite source, int event, int arg, Sprite target) {
    // source is ignored, and any nonzero arg counts as active; for example, 2 and -1 both pass
    // true.
    target.handleEvent(event, arg != 0, null);
  }

  /** The pane holds the sprite as its only item and is as wide as it reaches. */
  public static void attach(Sprite sprite, Pane pane) {
    // The old item is detached first, so the newest sprite alone becomes the pane's item.
    if (pane.item != null)
      pane.item.attachTo(null);
    pane.item = sprite;
    sprite.attachTo(pane);
    // The width reaches the item's right edge; for example, an item at x 10 that is 50 wide gives
    // 60.
    pane.width = (short) (sprite.x + sprite.width);
  }

  public static void attachText(Text text, Widget pane) {
    pane.text = text;
  }

  /** Repaints the application when the widget is on its screen. */
  public static void refresh(Widget widget) {
    // This walks up through the parents, so a widget outside the screen's tree causes no repaint.
    for (Widget w = widget; w != null; w = w.parent) {
      if (w == app.screen) {
        app.refresh();
        return;
      }
    }
  }

  public static void refreshSprite(Sprite sprite) {
    sprite.setVisible(true);
  }

  /** A sprite shows while it has a picture. */
  public static void updateSprite(Sprite sprite) {
    sprite.setVisible(sprite.picture != null);
  }

  /** The box shows its picture, at the picture's size, when that differs from source. */
  public static void updateImage(Object source, ImageBox box) {
    // The pictures are compared by identity; when they are the same, size and source stay as they
    // were.
    if (box.picture != source) {
      box.source = box.picture;
      resize(box.picture.width, box.picture.height, box);
    }
  }

  public static void setFrame(int frame, ImageBox box) {
    box.frame = frame;
  }

  // Painting on the device.

  public static boolean isWide() {
    return Device.width > Device.height;
  }

  /** Sets the clip, given in local coordinates. */
  public static void clip(short x, short y, short w, short h, Canvas canvas) {
    // The limit is stored in canvas coordinates, as origin plus the local offset narrowed to a
    // short.
    canvas.limitX = (short) (canvas.originX + x);
    canvas.limitY = (short) (canvas.originY + y);
    canvas.viewW = w;
    canvas.viewH = h;
  }

  /** Draws what the visible sprite shows, the part inside the clip, then its children. */
  public static void paint(Canvas canvas, Sprite sprite) {
    if (!sprite.visible)
      return;
    // The anchors, not x and y, decide where the sprite is drawn.
    int x = canvas.originX + sprite.anchorX;
    int y = canvas.originY + sprite.anchorY;
    int left = Math.max(x, canvas.limitX);
    int top = Math.max(y, canvas.limitY);
    // This intersects the sprite's box with the clip. For example, a sprite at 170 that is 20
    // wide, clipped at 0 to 176, gives 170 to 176.
    int right = Math.min(x + sprite.width, canvas.limitX + canvas.viewW);
    int bottom = Math.min(y + sprite.height, canvas.limitY + canvas.viewH);
    String shown = sprite.text != null ? sprite.text.toString()
        : sprite.picture != null ? "picture " + sprite.picture.index : "";
    if (sprite instanceof ImageBox)
      shown += " frame " + ((ImageBox) sprite).frame;
    if (sprite instanceof Board)
      shown += " selection " + ((Board) sprite).selection;
    // An empty intersection, or nothing to show, draws no box, but the children are still visited.
    if (right > left && bottom > top && !shown.isEmpty()) {
      String name = sprite.getClass().getName() + (sprite.id < 0 ? "" : "#" + sprite.id);
      Device.draw(name, left, top, right - left, bottom - top, shown.trim());
    }
    // Every child is cast to Sprite, so a child of another Widget class throws ClassCastException.
    for (Widget w = sprite.firstChild; w != null; w = w.nextSibling)
      ((Sprite) w).draw(canvas);
  }

  // Loading sprites from bytes.

  /** Base data: x, y, width, height. */
  public static void loadInto(Stream stream, Sprite sprite) {
    setBounds(readShort(stream), readShort(stream), readShort(stream), readShort(stream), sprite);
  }

  public static short readShort(Stream stream) {
    Source in = stream.reader;
    // The short is big-endian, and the low byte is masked so it adds as unsigned. For example,
    // 0x01 0xFF gives 511 and 0xFF 0xFE gives -2.
    return (short) ((in.bytes[in.position++] << 8) | (in.bytes[in.position++] & 0xff));
  }

  public static byte readByte(Source source) {
    return source.bytes[source.position++];
  }

  /** Type 67, the only one the files make, is a child sprite; load reads it from the stream. */
  public static Object make(byte type, boolean load, Stream stream) {
    // type is not checked, so every call makes a plain Sprite.
    Sprite sprite = new Sprite();
    if (load)
      sprite.load(stream);
    return sprite;
  }

  // The menu screen.

  /** Config value 1 turns the status frame on. */
  public static boolean check(Config config) {
    // Any nonzero value turns the frame on.
    return config.values[1] != 0;
  }

  public static boolean isSet(Toggle toggle) {
    return toggle.enabled;
  }

  /**
   * Selects selection and puts slot 1 gap pixels beside slot 0 (below it when vertical); slot 1 is
   * the right pane and the child board the overlay.
   */
  public static void configure(Board board, int selection, int gap, boolean vertical) {
    select(selection, false, board);
    Pane first = slot(0, board);
    Pane second = slot(1, board);
    // The board must have two child panes, and slot 1 is placed from slot 0's bounds. For example,
    // slot 0 at x 0 and 80 wide with gap 4 puts slot 1 at x 84.
    if (vertical)
      place(first.x, (short) (first.y + first.height + gap), second);
    else
      place((short) (first.x + first.width + gap), first.y, second);
    board.rightPane = second;
    // When there are several child boards, the last becomes the overlay; with none, the overlay is
    // left as it was.
    for (Widget w = board.firstChild; w != null; w = w.nextSibling) {
      if (w instanceof Board)
        board.overlay = (Board) w;
    }
  }

  /** The board's index-th child pane. */
  public static Pane slot(int index, Board board) {
    for (Widget w = board.firstChild; w != null; w = w.nextSibling) {
      // index counts down only on panes, so other children are skipped; for example, index 1 finds
      // the second pane. No such pane gives null.
      if (w instanceof Pane && index-- == 0)
        return (Pane) w;
    }
    return null;
  }

  /** Selects an item; animated has no effect on the device stand-in. */
  public static void select(int selection, boolean animated, Board board) {
    board.selection = selection;
  }

  /** Shows (true) or empties (false) the widget's content. */
  public static void fill(boolean shown, Widget widget) {
    // Only the direct children change, and widget itself must be a Sprite.
    for (Widget w = ((Sprite) widget).firstChild; w != null; w = w.nextSibling)
      w.setVisible(shown);
  }

  public static void moveLayout(short x, short y, Layouter layouter) {
    layouter.x = x;
    layouter.y = y;
  }

  public static void sizeLayout(short w, short h, Layouter layouter) {
    layouter.width = w;
    layouter.height = h;
  }

  /** Child i of the frame goes to cell i, rows of score.columns cells from (x, y). */
  public static void applyLayout(Layouter layouter) {
    // columns must be at least 1 because it is used as a divisor.
    int columns = layouter.score.columns;
    int i = 0;
    for (Widget w = layouter.frame.firstChild; w != null; w = w.nextSibling, i++) {
      // For example, with 3 columns and 40 by 20 cells, child 4 goes to (x + 40, y + 20).
      place((short) (layouter.x + i % columns * layouter.width),
          (short) (layouter.y + i / columns * layouter.height), w);
      resize(layouter.width, layouter.height, w);
    }
  }

  public static Text literal(String s) {
    return new Text(s);
  }

  public static void append(Text suffix, Text text) {
    text.chars.append(suffix.chars);
  }

  /** The value as digits, grouped in thousands when grouped is set. */
  public static Text text(int value, boolean grouped) {
    // Locale.ROOT groups with commas whatever the device locale; for example, 1234567 becomes
    // 1,234,567.
    return new Text(String.format(Locale.ROOT, grouped ? "%,d" : "%d", value));
  }

  public static Text formatLevel(int level, boolean grouped) {
    return text(level, grouped);
  }

  public static int count(Counter counter) {
    return counter.count;
  }

  public static int total(Counter counter) {
    return counter.total;
  }

  // The status frame.

  /** Fills the builder from its pack: caption templates, labels, row sprites and palettes. */
  public static void react(FrameBuilder builder) {
    Scene scene = builder.context.scene;
    // Caption templates come from pack indices 20 onward, one per table slot, ahead of the label
    // at 30.
    for (int i = 0; i < builder.codeTable.length; i++)
      builder.codeTable[i] = (TextBuffer) loadObject(20 + i, scene);
    builder.mainLabel = (Label) loadObject(30, scene);
    // Indices 31 to 45 hold three of each: left sprites at 31 to 33, right sprites at 34 to 36,
    // outlines at 37 to 39, fills at 40 to 42, and palettes at 43 to 45.
    for (int i = 0; i < 3; i++) {
      builder.leftSprites[i] = (Sprite) loadObject(31 + i, scene);
      builder.rightSprites[i] = (Sprite) loadObject(34 + i, scene);
      builder.barOutlines[i] = (Sprite) loadObject(37 + i, scene);
      builder.barFills[i] = (Sprite) loadObject(40 + i, scene);
      builder.palettes[i] = (Picture) loadObject(43 + i, scene);
    }
  }

  /** Starts a new build: the rows of an earlier one leave the base panel and the row record. */
  public static void bind(FrameBuilder builder) {
    Panel base = builder.baseBuffer;
    // A build before any draw has no base panel, so only the rows are cleared.
    while (base != null && base.firstChild != null)
      base.firstChild.attachTo(null);
    rows.clear();
  }

  /** The builder's base panel covers the frame. */
  public static void draw(Sprite frame, FrameBuilder builder) {
    // The base panel is made once and reused by later draws.
    if (builder.baseBuffer == null)
      builder.baseBuffer = new Panel();
    setBounds((short) 0, (short) 0, frame.width, frame.height, builder.baseBuffer);
    builder.baseBuffer.attachTo(frame);
  }

  public static void release(FrameBuilder builder) {
    closeResource(builder.context);
  }

  public static void registerRow(int index, byte section, byte slot, FrameBuilder builder) {
    rows.add(new int[] {index, section, slot});
  }

  public static int getMode(Status status) {
    return status.mode;
  }

  public static boolean isExtended(Status status) {
    return status.extended;
  }

  /** What is left of base after what the status consumed. */
  public static int getLimit(int base, Status status) {
    // The result is negative when the status consumed more than base.
    return base - status.consumed;
  }

  public static boolean isComplete(Gauge gauge) {
    return gauge.used >= gauge.max;
  }

  public static boolean hasSection(byte section, Status status) {
    // section is a bit mask, and any shared bit counts.
    return (status.sections & section) != 0;
  }

  public static int flagForSlot(byte slot) {
    // For example, slot 3 gives 8. Java takes the shift count mod 32, so slot 32 gives 1.
    return 1 << slot;
  }

  public static boolean isFlagSet(int flag, Status status) {
    return (status.flags & flag) != 0;
  }

  public static int getLevel(int flag, Status status) {
    // The lowest set bit of flag picks the level; for example, 8 picks levels[3].
    return status.levels[Integer.numberOfTrailingZeros(flag)];
  }

  public static void copyText(TextBuffer from, TextBuffer to) {
    // to is emptied first, so it ends equal to from rather than extended.
    to.chars.setLength(0);
    to.chars.append(from.chars);
  }

  /** Appends the value, after a space when the text is not empty. */
  public static void appendInt(TextBuffer text, int value) {
    // For example, "Level" and 5 give "Level 5", while an empty text gives "5".
    if (text.chars.length() > 0)
      text.chars.append(' ');
    text.chars.append(value);
  }

  /**
   * Puts content at the start of the viewport and has the animator move it step pixels a tick. On
   * the phone a step came every interval ms after a hold of hold ms; the program ticks once a repaint.
   */
  public static void setupMarquee(Widget content, Panel viewport, int interval, int step, int hold,
      Animator animator) {
    content.attachTo(viewport);
    // Content starts at the viewport's left edge, and interval and hold are not used.
    content.x = 0;
    // tick reads step only once this animator has been started.
    animator.step = step;
  }

  /** Starts the animator on the display's running animator, once. */
  public static void startAnimation(Animator animator) {
    Animator[] running = ((Animator) display.current).running;
    for (int i = 0; i < running.length; i++) {
      // Starting an animator again finds it first and adds nothing.
      if (running[i] == animator)
        return;
      // The first free slot is taken; when every slot is full, the start is dropped.
      if (running[i] == null) {
        running[i] = animator;
        return;
      }
    }
  }

  // Instructions.

  public static boolean isActive(Status status) {
    return status.mode != 0;
  }

  public static boolean isLocked(Status status) {
    return status.locked;
  }

  public static Board getOverlay() {
    return ((Board) app.screen).overlay;
  }

  public static Session getTarget() {
    return ((Animator) display.current).world.session;
  }

  /** The first slot the status has flagged. */
  public static int computeIndex(Status status) {
    // When no flag is set, this gives 32.
    return Integer.numberOfTrailingZeros(status.flags);
  }

  public static void submit(Request request) {
    sent.add(request);
  }

  // Regions.

  public static Host owner(Region region) {
    return app;
  }

  /** The region takes type as its code and z as its layer; its filter is a part width by height. */
  public static void initRegion(int type, int z, int width, int height, Region region) {
    region.code = type;
    // z is narrowed to a byte, so values past 127 wrap.
    region.layer = (byte) z;
    Part part = new Part();
    part.setBounds(width, height);
    region.filter = part;
  }

  /** The region takes pack id's root sprite (index 0), its size, and a filter of that size. */
  public static void setup(int id, Region region) {
    ResourceHandle pack = open(id, loader.ref, 0, loader);
    // The root is fetched before finish, so it is already built when the stream is dropped.
    Sprite root = (Sprite) lookup(0, pack.data);
    finish(pack);
    region.root = root;
    resize(root.width, root.height, region);
    // The pack id becomes the region's code, and its layer is 0.
    initRegion(id, 0, root.width, root.height, region);
  }

  // Envelopes. tables: key count at 0, channel count at 1, time shift at 4, blend flag at 5, period
  // at 6, key times from 8, then each key's channel values.

  /** The last key at or before position; before the first key, the last key (its segment wraps). */
  public static int findKey(int position, short[] tables) {
    // Starting at the last key makes a position before key 0 fall in the wrapping segment.
    int key = tables[0] - 1;
    for (int i = 0; i < tables[0]; i++) {
      // Key times are scaled by the shift; for example, time 3 with shift 4 is position 48. Later
      // matches win, so times must ascend.
      if (tables[8 + i] << tables[4] <= position)
        key = i;
    }
    return key;
  }

  public static int keyIndex(int key, short[] tables) {
    // Past the last key this wraps back to 0; for example, key 5 of 4 keys is key 1.
    return key % tables[0];
  }

  public static void readKey(int key, int[] buffer, int offset, short[] tables) {
    // Key k's values start at 8 + key count + k × channel count.
    int start = 8 + tables[0] + keyIndex(key, tables) * tables[1];
    for (int i = 0; i < tables[1]; i++)
      buffer[offset + i] = tables[start + i];
  }

  public static void renderDirect(Scene scene, AdaptiveEnvelope env) {
    for (int i = 0; i < 4; i++)
      scene.values[i] = env.history[i];
  }

  /** Half what the scene holds, half the envelope's values. */
  public static void renderBlended(Scene scene, AdaptiveEnvelope env) {
    for (int i = 0; i < 4; i++)
      scene.values[i] = (scene.values[i] + env.history[i]) / 2;
  }

  // Actors. kinds.txt holds a line a kind: the kind, then its values by key from 0 (key 0 the step).

  /** The kind's value under key; flag and sprite do not change it. */
  public static int fetch(byte kind, int key, boolean flag, Track sprite) {
    // kinds.txt is read once and kept for the rest of the run.
    if (kinds == null) {
      kinds = new HashMap<>();
      for (String[] tokens : lines("kinds.txt")) {
        int[] values = new int[tokens.length - 1];
        for (int i = 0; i < values.length; i++)
          values[i] = Integer.parseInt(tokens[i + 1]);
        kinds.put(Integer.valueOf(tokens[0]), values);
      }
    }
    // An unknown kind throws NullPointerException, and a key past the line's values throws too.
    return kinds.get((int) kind)[key];
  }

  public static int pick(byte kind, Track sprite) {
    return fetch(kind, 0, false, sprite);
  }

  public static boolean isReady(Actor actor) {
    return actor.x == actor.endPos[0] && actor.y == actor.endPos[1];
  }

  /** The view moves toward (x, y): 4 pixels a call, 8 when large, all the way when jump. */
  public static void scroll(int x, int y, boolean jump, boolean large, Sprite focus) {
    // A reach of MAX_VALUE lets toward cover the full distance in one call.
    int reach = jump ? Integer.MAX_VALUE : large ? 8 : 4;
    place((short) toward(focus.x, x, reach), (short) toward(focus.y, y, reach), focus);
  }

  /**
   * The actor moves its kind's step (twice that when large) toward its end position, or its start
   * when not forward, never past the setting's limit.
   */
  public static void step(Actor actor, boolean large, boolean forward, Setting setting) {
    int reach = pick(actor.kind, actor.sprite) * (large ? 2 : 1);
    int[] to = forward ? actor.endPos : actor.startPos;
    // Only x is capped by the limit; y is not.
    actor.x = Math.min(toward(actor.x, to[0], reach), setting.limits.value);
    actor.y = toward(actor.y, to[1], reach);
  }

  private static int toward(int from, int to, int reach) {
    // The move is clamped to reach in either direction; for example, from 10 to 3 with reach 4
    // gives 6.
    return from + Math.max(-reach, Math.min(reach, to - from));
  }

  /** Part p is child p of the actor's sprite. */
  public static void setPart(byte part, boolean hidden, Actor actor) {
    // A part index past the last child gives null, which then throws.
    child(part, (Sprite) actor.sprite).setVisible(!hidden);
  }

  // Input.

  public static boolean canRetry(Validator validator) {
    return validator.ready;
  }

  /** Drops what was typed ahead on the keypad. */
  public static void resetInput() {
    Device.clearKeys();
  }
}
