/** A text to show. */
public class Text {
  /**
   * Text(Text) copies the other text's current characters into its own new builder, so later
   * appends to either one leave the other unchanged.
   */
  public final StringBuilder chars = new StringBuilder();

  public Text(String s) {
    chars.append(s);
  }

  public Text(int value) {
    this(String.valueOf(value));
  }

  public Text(Text other) {
    this(other.toString());
  }

  public String toString() {
    return chars.toString();
  }
}
