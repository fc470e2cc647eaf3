/**
 * Groups a session chunk, a root sprite and a cached score for passing together.
 */
public final class Bundle {
  public Chunk session;
  public Sprite rootSprite;
  public Score cacheEntry;
}
