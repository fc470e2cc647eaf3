/*
 * Checks hit testing for two kinds of region. An Inventory answers through the PartHost built on
 * it. A Region tests its filter, tries its hit target first when one is set and falls back to the
 * filter on a miss; mode 6 uses the overlay instead of the hit target. Modes 4 and 5 and the
 * four-argument constructor each set their own size, and a final refresh is captured to see the
 * host's board printed.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class RegionTest {
  /**
   * A plain board with the given bounds, used as a hit target or as an overlay.
   */
  private static Board board(int x, int y, int w, int h) {
    Board board = new Board();
    Engine.setBounds((short) x, (short) y, (short) w, (short) h, board);
    return board;
  }

  @Test
  public void inventoryTestsPointsThroughItsPartHost() {
    Inventory inventory = new Inventory();
    Engine.place((short) 10, (short) 10, inventory);
    PartHost host = new PartHost(inventory);
    // Building the PartHost installs it as the inventory's filter.
    assertEquals(host, inventory.filter);
    inventory.setBounds(20, 10);
    // At 10,10 with a size of 20x10, the inventory covers x 10 to 29 and y 10 to 19. So 29,19 is
    // inside, while x 30 and x 9 are outside.
    assertTrue(inventory.accept(inventory, 29, 19));
    assertFalse(inventory.accept(inventory, 30, 15));
    assertFalse(inventory.accept(inventory, 9, 15));
  }

  @Test
  public void regionsTestTheirTargetThenFallBack() {
    Host.start(176, 208);
    Region region = new Region(3);
    assertNull(region.effects);
    Engine.place((short) 10, (short) 10, region);
    region.filter.setBounds(5, 5);
    assertTrue("base test", region.accept(region, 12, 12));
    assertFalse(region.accept(region, 30, 30));
    region.hitTarget = board(20, 20, 10, 10);
    // Setting a hit target makes 30,30 accepted, and 12,12 is still accepted through the filter.
    assertTrue(region.accept(region, 30, 30));
    assertTrue("a miss falls back", region.accept(region, 12, 12));
    region.setBounds(50, 50);
    assertFalse("setBounds changes nothing", region.accept(region, 20, 20));

    Region overlaid = new Region(6);
    overlaid.filter = new Part();
    overlaid.hitTarget = board(0, 0, 50, 50);
    // In mode 6 a hit target over the point does not help; only an overlay does.
    assertFalse("mode 6 ignores the hit target", overlaid.accept(overlaid, 5, 5));
    overlaid.overlay = board(0, 0, 10, 10);
    assertTrue(overlaid.accept(overlaid, 5, 5));

    Region effects = new Region(4);
    assertNotNull(effects.effects);
    // Mode 4 creates effects and a box 120 wide: 119,71 is inside, and x 120 is outside.
    assertEquals(120, effects.width);
    assertTrue(effects.accept(effects, 119, 71));
    assertFalse(effects.accept(effects, 120, 0));
    assertEquals(64, new Region(5).width);
    // The four-argument constructor takes mode 2 and a 30 by 20 size, so 29,19 is its last point
    // inside.
    Region sized = new Region(884763, 2, 30, 20);
    assertEquals(2, sized.mode);
    assertTrue(sized.accept(sized, 29, 19));

    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    Device.screen = new PrintStream(printed, true);
    region.refresh();
    Device.screen = System.out;
    assertTrue(printed.toString().startsWith("\nBoard 0,0 176x208"));
  }
}
