/**
 * A clip buffer holding labels, sprites, holders and a chunk, with a twelve-slot Text array
 * allocated on construction whose slots start null.
 */
public final class Inventory extends ClipBuffer {
  public Label header;
  public Widget target2;
  public Sprite body;
  public Sprite highlight;
  public Holder icon;
  public Holder iconAlt;
  public Label footer;
  public Text[] frames = null;
  public Chunk list;
  public Inventory() {
    this.frames = new Text[12];
  }
}
