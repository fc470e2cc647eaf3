/*
 * Exercises MenuScreen through the host in three ways. It runs main with typed keypad lines on a
 * wide and a narrow screen, checks how each action type fills the pane from the model, and checks
 * how the tier and a config value choose the header and footer. Printed frames are captured by
 * pointing Device.screen at a buffer and then restoring it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import org.junit.Test;

public class MenuScreenTest {
  /** The frames main prints for the typed lines: the one after init, then one an action. */
  private static String[] run(String width, String height, String typed) throws IOException {
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    Device.screen = new PrintStream(printed, true);
    Device.keypad = new BufferedReader(new StringReader(typed));
    Host.main(new String[] {width, height});
    Device.screen = System.out;
    // Each frame starts with the blank line that Device.clear prints. Dropping the first character
    // and splitting on blank lines therefore gives one string per frame.
    return printed.toString().substring(1).split("\n\n");
  }

  private static String text(MenuScreen menu, int id) {
    // Looks up the widget by pack id in the screen's loaded resources; returns null when the
    // widget has no text.
    Widget widget = (Widget) Engine.lookup(id, menu.resources.data);
    return widget.text == null ? null : widget.text.toString();
  }

  @Test
  public void startPaintsTypedActionsOnBothScreensAndReleases() throws IOException {
    // Taken before the runs, so that the last assert can check the runs leave the pack reference
    // where they found it.
    int open = Engine.current().ref;
    // Two valid lines give three frames; the label with id 61 appears only after the second
    // action.
    String[] wide = run("320", "240", "9 0\n3 2\n");
    assertEquals(3, wide.length);
    assertTrue(wide[1].contains("Pane 11,3 298x77 [276]\nSprite#29 11,3 298x72 picture 29"));
    assertFalse(wide[1].contains("Label#61"));
    assertTrue(wide[2].contains("Label#61 11,3 298x72 [64]"));
    // "three" is not two numbers, so readKey prints the hint, which becomes the end of the frame
    // before the next action.
    String[] narrow = run("176", "208", "9 0\nthree\n3 2\n");
    assertTrue(narrow[1].contains("Pane 11,3 154x77 [278]\nSprite#31 11,3 154x72 picture 31"));
    assertTrue(narrow[1].endsWith("\ntype TYPE VALUE, two numbers"));
    assertTrue(narrow[2].contains("Label#61 11,3 154x72 [64]"));
    assertEquals("every opened pack is closed", open, Engine.current().ref);
  }

  @Test
  public void eachTypeFillsThePane() {
    MenuScreen menu = Host.start(320, 240);
    Model model = ((Board) Engine.app.screen).model;
    Counter counter = model.config.rules.counter;
    // A rate of 40, a count of 7 and a total of 1500 are expected to show as "40%", "70" and
    // "1,500".
    counter.rate = 40;
    counter.count = 7;
    counter.total = 1500;
    menu.handleAction(1, 0);
    assertEquals("40%", text(menu, 101));
    assertEquals("70", text(menu, 102));
    assertEquals("1,500", text(menu, 103));
    assertEquals(99, ((Widget) Engine.lookup(101, menu.resources.data)).x);

    // Action 2 with value 0 is expected to select slot 1 and hide its first child and the
    // overlay's first child, while slot 0 stays shown. Clearing config value 1 and enabling the
    // toggle switches the text to 71 and the selection to 0.
    menu.handleAction(2, 0);
    assertEquals("[70]", text(menu, 27));
    assertEquals(1, menu.board.selection);
    assertFalse(Engine.slot(1, menu.board).firstChild.visible);
    assertFalse(menu.board.overlay.firstChild.visible);
    assertTrue(Engine.slot(0, menu.board).firstChild.visible);
    model.config.values[1] = 0;
    model.config.rules.toggle.enabled = true;
    menu.handleAction(2, 0);
    assertEquals("[71]", text(menu, 27));
    assertEquals(0, menu.board.selection);

    // With value 1 the action fills widget 56 instead, placed at y 30. The toggle chooses between
    // texts 55 and 57.
    menu.handleAction(2, 1);
    assertEquals("[55]", text(menu, 56));
    assertEquals(30, ((Widget) Engine.lookup(56, menu.resources.data)).y);
    menu.handleAction(3, 1);
    assertEquals("[65]", text(menu, 60));
    model.config.rules.toggle.enabled = false;
    menu.handleAction(2, 1);
    assertEquals("[57]", text(menu, 56));
    menu.handleAction(3, 0);
    assertEquals("[62]", text(menu, 59));
    // 298 matches the pane width in the wide frames: 320 less 22.
    assertEquals(298, ((Widget) Engine.lookup(59, menu.resources.data)).width);

    // For action 4, value 1 is expected to follow the stats level and value 0 the options flag.
    model.stats.level = 2;
    menu.handleAction(4, 1);
    assertEquals("[47]", text(menu, 42));
    model.options.flag = true;
    menu.handleAction(4, 0);
    assertEquals("[52]", text(menu, 48));
  }

  @Test
  public void headerAndFooterFollowTierAndScreen() {
    MenuScreen menu = Host.start(320, 240);
    // With tier 0, the unknown type 7 leaves the pane holding only its item 28, with header text
    // 275 and a height of 72 plus 5.
    Engine.app.context.tier = 0;
    menu.handleAction(7, 0);
    Pane pane = (Pane) menu.pane;
    assertEquals(28, pane.item.id);
    assertEquals("[275]", pane.text.toString());
    assertEquals(72 + 5, pane.height);
    assertNull("an unknown type adds only header and footer", text(menu, 61));
    assertEquals(pane.item, pane.firstChild);
    assertNull(pane.firstChild.nextSibling);

    Engine.app.context.tier = 1;
    ((Board) Engine.app.screen).model.config.values[1] = 0;
    // A new screen is entered with a freshly opened pack, so that its header is built under tier
    // 1.
    menu = new MenuScreen(Engine.app);
    menu.onEnter(Engine.open(884763, Engine.current().ref, 0, Engine.current()));
    menu.init();
    menu.handleAction(0, 0);
    assertEquals("without the check there is no status frame", 29, ((Pane) menu.pane).firstChild.id);
    assertNull(((Pane) menu.pane).firstChild.nextSibling);
  }
}
