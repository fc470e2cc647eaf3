/** Bytes read in order from a position. */
public class Source {
  public byte[] bytes;
  /**
   * Index into bytes where the next read starts.
   */
  public int position;
}
