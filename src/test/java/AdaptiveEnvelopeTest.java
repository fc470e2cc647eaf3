/*
 * Drives an AdaptiveEnvelope over a sprite that records the active flag of each event it receives.
 * The tests check how the envelope blends and rounds between two keys, wraps time over its period
 * of 8, reports only values that really change, and moves a follower sprite. They also check how
 * renderTo either overwrites a Scene's values or blends into them, depending on the mode.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class AdaptiveEnvelopeTest {
  /**
   * The active flag of each event the sprite receives, in the order they arrive.
   */
  private final List<Boolean> reports = new ArrayList<>();
  private final Sprite sprite = new Sprite() {
    public void handleEvent(int eventType, boolean active, AdaptiveEnvelope params) {
      reports.add(active);
      super.handleEvent(eventType, active, params);
    }
  };

  /** Two keys at times 0 and 4 in a period of 8, blended: (0, 0, 10, 10) then (6, -6, 10, 10). */
  private AdaptiveEnvelope envelope() {
    AdaptiveEnvelope envelope = new AdaptiveEnvelope();
    envelope.tables = new short[] {2, 4, 0, 0, 0, 1, 8, 0, 0, 4, 0, 0, 10, 10, 6, -6, 10, 10};
    envelope.target = sprite;
    envelope.phase = 14;
    return envelope;
  }

  private void assertBounds(int x, int y, int w, int h) {
    assertArrayEquals(new short[] {(short) x, (short) y, (short) w, (short) h},
        new short[] {sprite.x, sprite.y, sprite.width, sprite.height});
  }

  @Test
  public void interpolateBlendsRoundsWrapsAndReportsChanges() {
    Sprite follower = new Sprite();
    sprite.target = follower;
    Engine.setBounds((short) 1, (short) 2, (short) 3, (short) 4, sprite);
    AdaptiveEnvelope envelope = envelope();
    // Time 1 lies a quarter of the way from the key at 0 to the key at 4, which gives 1.5 and
    // -1.5. These round to 2 and -1, and the first call reports two events: inactive, then active.
    envelope.interpolate(1, 0);
    assertBounds(2, -1, 10, 10);
    assertEquals(List.of(false, true), reports);
    // The follower moves by +1 and -3, the same amount as the sprite's move from 1,2 to 2,-1.
    assertEquals(1, follower.x);
    assertEquals(-3, follower.y);
    // Time -7 wraps to 1 in the period of 8, so the values are the same as before and nothing is
    // reported.
    envelope.interpolate(-7, 0);
    assertEquals("same values after wrapping: no report", 2, reports.size());
    // Time 6 lies halfway from the key at 4 back to the key at 0: (6,-6) blends to (3,-3), which
    // is reported.
    envelope.interpolate(6, 0);
    assertBounds(3, -3, 10, 10);
    assertEquals(List.of(false, true, true), reports);

    // With this table entry cleared, time 5 is expected to give the key at 4 unchanged, (6,-6),
    // instead of a blend.
    envelope.tables[5] = 0;
    envelope.interpolate(5, 0);
    assertBounds(6, -6, 10, 10);
    // In mode 0 the envelope still records the time but leaves the bounds as they were.
    envelope.mode = 0;
    envelope.interpolate(1, 0);
    assertEquals(1, envelope.time);
    assertBounds(6, -6, 10, 10);
  }

  @Test
  public void renderToWritesOrBlendsTheScene() {
    AdaptiveEnvelope envelope = envelope();
    envelope.interpolate(1, 0);
    Scene scene = new Scene();
    scene.values = new int[] {4, 4, 4, 4};
    envelope.renderTo(scene);
    assertArrayEquals(new int[] {2, -1, 10, 10}, scene.values);
    // Mode 2 is expected to give {3, 1, 7, 7}: the truncated averages of 4 and {2, -1, 10, 10}.
    // For example, (4 - 1) / 2 gives 1.
    envelope.mode = 2;
    scene.values = new int[] {4, 4, 4, 4};
    envelope.renderTo(scene);
    assertArrayEquals(new int[] {3, 1, 7, 7}, scene.values);
  }
}
