/**
 * Holds bounds, depth, a reader and writer, and object arrays. readShorts reads count shorts in
 * order through Engine.readShort and returns an empty array for zero.
 */
public final class Stream {
  public int extent;
  public int flags;
  public int right;
  public int bottom;
  public int left;
  public int top;
  public byte depth = 0;

  public Source reader;

  public Sink writer;

  public short length;
  public Object[] slots;

  public final short[] readShorts(int count) {
    short[] shorts = new short[count];
    for (int i = 0; i < count; i++) {
      shorts[i] = Engine.readShort(this);
    }
    return shorts;
  }
  public Object[] extras;
  public Stream[] children;
}
