/** A text that is filled in place. */
public class TextBuffer extends Text {
  /** Starts with the character c; NUL starts it empty. */
  public TextBuffer(char c) {
    super(c == 0 ? "" : String.valueOf(c));
  }

  /**
   * Copies the characters; the two buffers do not share storage.
   */
  public TextBuffer(TextBuffer other) {
    super(other);
  }
}
