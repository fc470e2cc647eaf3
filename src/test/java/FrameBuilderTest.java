/*
 * Runs menu action 0 on a 320x240 host after setting the status sections, slot flags and levels of
 * the running animator and the session's counts. It then checks the caption text, the marquees and
 * the rows placed on the panel, and that a refresh scrolls the caption left. A second build with
 * other settings must replace the rows of the first one.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class FrameBuilderTest {
  /**
   * Searches only the direct children of parent, matching on pack id; returns null when none
   * matches.
   */
  private static Widget find(int id, Sprite parent) {
    for (Widget w = parent.firstChild; w != null; w = w.nextSibling)
      if (w.id == id)
        return w;
    return null;
  }

  @Test
  public void wideMenuActionBuildsCaptionRowsAndMarquees() {
    MenuScreen menu = Host.start(320, 240);
    Animator running = (Animator) Engine.display.current;
    Status status = running.world.status.active;
    status.sections = 1 | 8;
    status.flags = Engine.flagForSlot((byte) 5) | Engine.flagForSlot((byte) 7);
    status.levels[5] = 10;
    status.levels[7] = 255;
    // Level 12 is expected to appear as the text of the second marquee, "[3]".
    status.levels[12] = 3;
    running.world.session.context.stats.count = 4;
    running.world.session.status.consumed = 1;
    running.world.session.status.active.consumed = 2;
    menu.handleAction(0, 0);

    Label caption = (Label) running.running[0].content;
    assertEquals("template 1, shown count, limit", "[21] 4 26", caption.text.toString());
    Panel base = (Panel) running.running[0].target.parent;
    assertEquals(8, find(40, base).width);
    assertEquals(76, find(41, base).width);
    assertEquals(3 + 19, find(41, base).y);
    assertEquals(45, find(41, base).picture.index);
    assertEquals("[3]", running.running[1].content.text.toString());
    assertEquals(3, Engine.rows.size());
    assertEquals(8, Engine.rows.get(2)[1]);

    // A refresh is expected to move the caption 2 pixels to the left.
    short x = caption.x;
    Engine.app.refresh();
    assertEquals(x - 2, caption.x);

    // Mode 2 with a gauge of 3 used out of 10 is expected to switch the caption to template 25
    // showing 7, which is 10 less 3. The build is expected to remove the row with id 41 and add a
    // row with id 34.
    running.world.session.status.active.mode = 2;
    running.world.session.context.gauge.max = 10;
    running.world.session.context.gauge.used = 3;
    status.flags = Engine.flagForSlot((byte) 5);
    menu.handleAction(0, 0);
    assertEquals("[25] 7", caption.text.toString());
    assertNull("rows of the earlier build are gone", find(41, base));
    assertNotNull(find(34, base));
  }
}
