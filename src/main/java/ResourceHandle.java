/** An open resource pack: its data stream and the scene its objects are loaded into. */
public final class ResourceHandle extends Chunk {
  /**
   * This shares the handle's stream; closing nulls only the handle's data.
   */
  public Scene scene;
}
