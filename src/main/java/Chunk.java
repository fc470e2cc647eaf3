/** An opened piece of resource data. */
public class Chunk {
  /**
   * Engine.finish sets this to null, so a finished chunk holds no data.
   */
  public Stream data;
}
