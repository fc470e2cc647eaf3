/** Where actors play: the view they scroll and its limits. */
public final class Setting {
  /**
   * Both are created with the setting, so neither starts null.
   */
  public Sprite focus = new Sprite();
  public Limits limits = new Limits();
}
