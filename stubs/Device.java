import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.UncheckedIOException;

/**
 * Stand-in for the phone the program ran on (a device, not rebuilt): its screen size, a painted
 * item drawn as a printed line, a 6 by 12 pixel font, and the keypad as typed "TYPE VALUE" lines.
 */
public final class Device {
  public static final int FONT_HEIGHT = 12;
  public static int width = 176;
  public static int height = 208;
  public static PrintStream screen = System.out;
  public static BufferedReader keypad = new BufferedReader(new InputStreamReader(System.in));

  /** A new frame starts on a blank line. */
  public static void clear() {
    screen.println();
  }

  public static void draw(String item, int x, int y, int w, int h, String shown) {
    screen.println(item + " " + x + "," + y + " " + w + "x" + h + (shown.isEmpty() ? "" : " " + shown));
  }

  public static int textWidth(Text text) {
    return 6 * text.chars.length();
  }

  /** The next typed action as {type, value}; null at the end of input. */
  public static int[] readKey() throws IOException {
    for (String line; (line = keypad.readLine()) != null; ) {
      String[] parts = line.trim().split("\\s+");
      try {
        if (parts.length == 2)
          return new int[] {Integer.parseInt(parts[0]), Integer.parseInt(parts[1])};
      } catch (NumberFormatException e) {
        // falls through to the hint
      }
      if (!line.isBlank())
        screen.println("type TYPE VALUE, two numbers");
    }
    return null;
  }

  /** Drops the lines typed ahead. */
  public static void clearKeys() {
    try {
      while (keypad.ready() && keypad.readLine() != null)
        continue;
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
