/**
 * A widget that draws itself shifted by its position minus its anchor, moving the canvas origin
 * for the paint and undoing the shift afterwards. When clipped, it intersects the current view
 * with its anchored box, paints only if the overlap has positive width and height, then restores
 * the earlier clip. For example, a view spanning x 0 to 100 and a box spanning 80 to 130 give a
 * clip starting at 80 that is 20 wide. Visibility changes reach every child first, then post event
 * -122 with 1 or 0. load reads base data, anchor, clip flag, layer and a counted list of child
 * widgets it builds and adopts.
 */
public class Sprite extends Widget {
  public void draw(Canvas canvas) {
    short dx = (short) (this.x - this.anchorX);
    short dy = (short) (this.y - this.anchorY);
    canvas.originX = (short) (canvas.originX + dx);
    canvas.originY = (short) (canvas.originY + dy);
    if (this.clipped) {
      short viewX = (short) (canvas.limitX - canvas.originX);
      short viewY = (short) (canvas.limitY - canvas.originY);
      short viewW = canvas.viewW;
      short viewH = canvas.viewH;
      int clipX2 = viewX + viewW;
      int boxX2 = this.anchorX + this.width;
      int clipY2 = viewY + viewH;
      int boxY2 = this.anchorY + this.height;
      short clipX = (viewX > this.anchorX) ? viewX : this.anchorX;
      short clipY = (viewY > this.anchorY) ? viewY : this.anchorY;
      clipX2 = (clipX2 < boxX2) ? clipX2 : boxX2;
      clipY2 = (clipY2 < boxY2) ? clipY2 : boxY2;
      short clipW = (short) (clipX2 - clipX);
      short clipH = (short) (clipY2 - clipY);
      if (clipW > 0 && clipH > 0) {
        Engine.clip(clipX, clipY, clipW, clipH, canvas);
        Engine.paint(canvas, this);
        // restore the clip that was active before
        Engine.clip(viewX, viewY, viewW, viewH, canvas);
      } 
    } else {
      Engine.paint(canvas, this);
    } 
    canvas.originX = (short) (canvas.originX - dx);
    canvas.originY = (short) (canvas.originY - dy);
  }

  public final void setVisible(boolean visible) {
    for (Widget w = firstChild; w != null; ) {
      w.setVisible(visible);
      w = w.nextSibling; 
    }
    super.setVisible(visible);
    Engine.post(this, -122, visible ? 1 : 0, this);
  }

  public void handleEvent(int eventType, boolean active, AdaptiveEnvelope params) {
    if (active) {
      switch (eventType) {
        case 14:
          short[] pos = 
            Engine.shorts(params);
          short x1 = pos[0];
          short y1 = pos[1];
          short w = pos[2];
          short h = pos[3];
          short oldX = this.x;
          short oldY = this.y;
          Engine.setBounds(x1, y1, w, h, this);
          Engine.shift((short) (x1 - oldX), (short) (y1 - oldY), this);
          return;
        default:
          break;
      }
    }
    else
    {  switch (eventType) { case 14:
          Engine.store(this.x, this.y, this.width, this.height, params);
      return;
        default:
          break; }
    }

    super.handleEvent(eventType, active, params);
  }
  public Widget target;
  public Widget firstChild;
  public short anchorX;
  public short anchorY;
  public boolean clipped;
  public byte layer = -1;

  public void load(Stream stream) {
    Engine.loadInto(stream, 
        this);
    this.anchorX = Engine.readShort(stream);
    this.anchorY = Engine.readShort(stream);
    this.clipped = (Engine.readByte(stream.reader) != 0);
    this.layer = Engine.readByte(stream.reader);

    short count = Engine.readShort(stream);
    for (int i = 0; i < count; i++) {
      ((Widget) Engine.make((byte) 67, true, stream)).adopt(this);
    }
  }
}
