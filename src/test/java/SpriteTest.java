/*
 * Checks three things about Sprite by capturing Device's printed lines. Drawing against a 0,0
 * 100x100 clip prints only what lies inside it. Hiding a sprite hides its children before its
 * event is posted. load reads a sprite tree from a big-endian stream of shorts and bytes, stopping
 * after exactly the records it needs.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class SpriteTest {
  /**
   * Draws the sprite on a canvas clipped to 0,0 100x100 and returns the lines printed. The asserts
   * check that drawing leaves the canvas origin and view width as they were set.
   */
  private static String drawn(Sprite sprite) {
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    Device.screen = new PrintStream(printed, true);
    Canvas canvas = new Canvas();
    Engine.clip((short) 0, (short) 0, (short) 100, (short) 100, canvas);
    sprite.draw(canvas);
    Device.screen = System.out;
    assertEquals(0, canvas.originX);
    assertEquals(100, canvas.viewW);
    return printed.toString();
  }

  @Test
  public void drawPaintsOnlyInsideTheClip() {
    Sprite sprite = new Sprite();
    sprite.x = 80;
    sprite.anchorX = 80;
    sprite.width = 50;
    sprite.height = 10;
    sprite.clipped = true;
    sprite.picture = new Picture();
    Label wide = new Label();
    wide.x = 60;
    Engine.resize((short) 200, (short) 12, wide);
    wide.setText(new Text("[1]"));
    wide.attachTo(sprite);
    // The sprite spans x 80 to 130, so the clip keeps x 80 to 100, 20 pixels wide. The label, 200
    // wide at x 60, is printed inside that same 80,0 20x10 box.
    assertEquals("Sprite 80,0 20x10 picture 0\nLabel 80,0 20x10 [1]\n", drawn(sprite));
    sprite.anchorX = 120;
    sprite.x = 120;
    // At x 120 the sprite lies wholly past the 100-wide clip, so nothing is printed.
    assertEquals("", drawn(sprite));
  }

  @Test
  public void hidingHidesChildrenThenPostsEvent() {
    List<String> events = new ArrayList<>();
    Sprite sprite = new Sprite() {
      public void handleEvent(int eventType, boolean active, AdaptiveEnvelope params) {
        // Records the event together with whether the first child was already hidden when the
        // event arrived.
        events.add(eventType + " " + active + " " + firstChild.visible);
      }
    };
    new Sprite().attachTo(sprite);
    new Sprite().attachTo(sprite);
    sprite.setVisible(false);
    assertFalse(sprite.visible);
    assertFalse(sprite.firstChild.nextSibling.visible);
    // Exactly one event, type -122 and inactive, arrives after the children are already hidden.
    assertEquals(List.of("-122 false false"), events);
  }

  @Test
  public void loadReadsASpriteAndItsChildrenFromBytes() throws IOException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bytes);
    // Each record holds six shorts (x, y, width, height, anchorX, anchorY), then two bytes and a
    // short. The first record's bytes 1 and 3 give clipped and layer 3. Its trailing 2 makes the
    // next two records its children, and their 0 and -1 give them none.
    for (int[] sprite : new int[][] {{5, 6, 70, 80, 1, 2, 1, 3, 2}, {1, 1, 9, 9, 0, 0, 0, 0, 0},
        {-2, 3, 4, 5, 0, 0, 0, 1, -1}}) {
      for (int i = 0; i < 6; i++)
        out.writeShort(sprite[i]);
      out.writeByte(sprite[6]);
      out.writeByte(sprite[7]);
      out.writeShort(sprite[8]);
    }
    // The 300 left over after load shows that load reads exactly the three records.
    out.writeShort(300);
    Stream stream = new Stream();
    stream.reader = new Source();
    stream.reader.bytes = bytes.toByteArray();
    stream.writer = new Sink();
    Sprite sprite = new Sprite();
    sprite.load(stream);
    assertArrayEquals(new short[] {5, 6, 70, 80, 1, 2},
        new short[] {sprite.x, sprite.y, sprite.width, sprite.height, sprite.anchorX, sprite.anchorY});
    assertTrue(sprite.clipped);
    assertEquals(3, sprite.layer);
    Sprite second = (Sprite) sprite.firstChild.nextSibling;
    assertEquals(9, sprite.firstChild.width);
    assertEquals(-2, second.x);
    assertEquals(sprite, second.parent);
    assertEquals(null, second.firstChild);
    assertArrayEquals(new short[] {300}, stream.readShorts(1));
    // A count of 0 reads nothing and returns an empty array.
    assertEquals(0, stream.readShorts(0).length);
  }
}
