/** Lays the children of its frame out in cells, score.columns to a row (see Engine.applyLayout). */
public final class Layouter {
  public Score score;
  public Sprite frame;
  /**
   * The cell origin and size that applyLayout uses; all start at zero.
   */
  public short x;
  public short y;
  public short width;
  public short height;

  public Layouter(Score score) {
    this.score = score;
  }

  public void bind(Sprite frame) {
    this.frame = frame;
  }
}
