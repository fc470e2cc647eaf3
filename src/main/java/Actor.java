/**
 * An animated body whose constructor zeroes startPos and fills both endPos entries from
 * Engine.fetch, using keys 0xc and 0xd for its kind and sprite. States 1 and 3 count as moving.
 * advance always adds dx to offsetX, but only in state 2 or 3 does it go further: it scrolls via
 * Engine.scroll when Engine.isReady holds, otherwise calls Engine.step, and in both cases state 3
 * is passed as the large flag. setHidden acts only when the flag changes: it toggles parts 5 to 8,
 * 10, 13 and 14, and for kind 40 adds 10 to the setting's limits value on hide and subtracts 10 on
 * show.
 */
public final class Actor extends Body {
  public Track sprite;
  public byte kind;
  public int offsetX;
  public int offsetY;
  public byte state;
  public byte frame;
  public int[] startPos = new int[2];
  public int[] endPos = new int[2];
  public boolean flipped;
  private boolean hidden;
  
  public Actor() {
    super(0, 0);
  }

  public Actor(Track sprite, byte kind, int x, int y) {
    super(x, y);
    this.sprite = sprite;
    this.kind = kind;
    this.state = 0;
    int i = 0;
    while (i < this.startPos.length) {
      this.startPos[i] = 0;
      i++;
    } 
    i = 0;
    while (i <= 1) {
      this.endPos[i] = Engine.fetch(this.kind, 0xc + i, false, this.sprite);
      i++;
    } 
  }

  public final boolean isAnimated() {
    return true;
  }

  public final boolean isMoving() {
    return (this.state == 1 || this.state == 3);
  }

  public final boolean isRunning() {
    return isMoving();
  }

  public final int getStep() {
    return Engine.pick(this.kind, this.sprite);
  }

  public final void advance(int dx) {
    this.offsetX += dx;
    byte state = this.state;
    boolean large = (state == 3);
    if (state == 2 || large) {
      if (Engine.isReady(this)) {
        Engine.scroll(this.x, this.y, false, large, ((Board) Engine.app.screen).model.config.setting.focus);
        return;
      }
      Engine.step(this, large, true, ((Board) Engine.app.screen).model.config.setting);
    }
  }

  public final void adjustHeight(int dy) {
    this.offsetY += dy;
  }

  public final void setHidden(boolean hidden) {
    if (this.hidden != hidden) {
      int part = 5;
      while (part <= 10) {
        if (part != 9)
          Engine.setPart((byte) part, hidden, this); 
        part++;
      } 
      part = 13;
      while (part <= 14)
        Engine.setPart((byte) part++, hidden, this); 
      Setting setting = ((Board) Engine.app.screen).model.config.setting;
      if (this.kind == 40)
        setting.limits.value += (hidden) ? 10 : -10; 
      this.hidden = hidden;
    } 
  }

  public final void nextFrame() {
    this.frame = (byte) (this.frame + 1);
  }

  public final void reset() {}
}
