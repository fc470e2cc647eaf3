/*
 * Checks how an Actor built on a sprite with fifteen child parts steps toward its end position,
 * moves the setting's focus, is held by the limits value, hides and restores parts while moving
 * the limit, and wraps its frame counter. Both tests first start a 176x208 host, because the
 * setting and limits are reached through the app's board.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ActorTest {
  /**
   * Fifteen children, so that the hiding test can check parts 0 to 14 by index.
   */
  private static Sprite withParts() {
    Sprite sprite = new Sprite();
    for (int i = 0; i < 15; i++)
      new Sprite().attachTo(sprite);
    return sprite;
  }

  @Test
  public void advanceStepsToTheEndThenScrollsTheView() {
    Host.start(176, 208);
    Setting setting = ((Board) Engine.app.screen).model.config.setting;
    // A kind 1 actor starting at 34,60 is expected to end at 40,60 with a step of 3, so it needs
    // two steps to get there.
    Actor walker = new Actor(withParts(), (byte) 1, 34, 60);
    assertEquals(40, walker.endPos[0]);
    assertEquals(60, walker.endPos[1]);
    assertEquals(3, walker.getStep());
    // In the starting state, advance only sets offsetX to the given value and leaves x at 34.
    walker.advance(5);
    assertEquals(5, walker.offsetX);
    assertEquals(34, walker.x);
    walker.state = 2;
    walker.advance(1);
    assertEquals(37, walker.x);
    walker.advance(1);
    assertEquals(40, walker.x);
    // Once x has reached 40, the next advance is expected to put the focus at 4,4.
    walker.advance(1);
    assertEquals(4, setting.focus.x);
    assertEquals(4, setting.focus.y);
    // State 3 is expected to push the focus x from 4 to 12 and offsetX to 9.
    walker.state = 3;
    walker.advance(1);
    assertEquals(12, setting.focus.x);
    assertEquals(9, walker.offsetX);

    Actor runner = new Actor(withParts(), (byte) 40, 0, 16);
    runner.state = 3;
    // With a limit of 8, a kind 40 actor at 0 would step 10 but stops at 8. isMoving is then true
    // in state 3 and false in state 2.
    setting.limits.value = 8;
    runner.advance(0);
    assertEquals("kind 40 steps 10 when large, held by the limit", 8, runner.x);
    assertTrue(runner.isMoving());
    runner.state = 2;
    assertFalse(runner.isMoving());
  }

  @Test
  public void hidingSwitchesPartsAndMovesTheLimitOncePerChange() {
    Host.start(176, 208);
    Limits limits = ((Board) Engine.app.screen).model.config.setting.limits;
    int limit = limits.value;
    Sprite sprite = withParts();
    Actor actor = new Actor(sprite, (byte) 40, 0, 0);
    actor.setHidden(true);
    actor.setHidden(true);
    assertEquals(limit + 10, limits.value);
    for (int part = 0; part < 15; part++) {
      // The parts that are switched off are 5 to 8, 10, 13 and 14, and every other part stays
      // visible.
      boolean switched = part >= 5 && part <= 10 && part != 9 || part >= 13;
      assertEquals("part " + part, !switched, Engine.child(part, sprite).visible);
    }
    actor.setHidden(false);
    assertEquals(limit, limits.value);
    assertTrue(Engine.child(14, sprite).visible);
    // A kind 1 actor that hides leaves the limit where it was.
    new Actor(withParts(), (byte) 1, 0, 0).setHidden(true);
    assertEquals(limit, limits.value);

    // The frame counter is expected to wrap from 127 to -128, the way a byte does.
    actor.frame = 127;
    actor.nextFrame();
    assertEquals(-128, actor.frame);
  }
}
