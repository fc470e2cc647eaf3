/**
 * A part that makes itself the given inventory's filter on construction; tick starts at -1.
 */
public final class PartHost extends Part {
  public int tick = -1;
  public Inventory parts;
  public Events events = new Events(this);
  
  public PartHost(Inventory parts) {
    this.parts = parts;
    this.parts.filter = this;
  }
}
