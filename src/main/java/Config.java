/** The model's settings. Value 0 holds the index an instruction stores; value 1 turns the status frame on. */
public final class Config {
  public Setting setting = new Setting();
  public Rules rules = new Rules();
  /**
   * There are only two entries; index 2 or above throws ArrayIndexOutOfBoundsException.
   */
  public byte[] values = new byte[2];
}
