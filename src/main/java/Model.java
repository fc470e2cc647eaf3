/** The application model behind the root board. */
public final class Model {
  /**
   * Host.start sets value 1 and the limit on this config.
   */
  public Config config = new Config();
  public Counter stats = new Counter();
  public Options options = new Options();
}
