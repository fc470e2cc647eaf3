/*
 * Checks Validator.evaluate's result for different status, found and ready values, including how
 * it drops keys typed ahead. Also checks that EntryComparator sorts entries by ascending key and
 * that a new ScanParams takes its end limit from Engine.defaultLimit.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Arrays;
import org.junit.Test;

public class ValidatorTest {
  @Test
  public void evaluateRetriesFoundInputElseRefuses() throws IOException {
    Validator validator = new Validator();
    // A new validator evaluates to 0.
    assertEquals(0, validator.evaluate());
    validator.status = 1;
    validator.found = true;
    assertEquals("not ready, no retry", -30, validator.evaluate());
    validator.ready = true;
    Device.keypad = new BufferedReader(new StringReader("1 0\n2 0\n"));
    // When ready, status 1 with found input gives -35, and both typed lines are consumed.
    assertEquals(-35, validator.evaluate());
    assertNull("typed-ahead input is dropped", Device.readKey());
    validator.found = false;
    // Status 2 without found input gives 0.
    validator.status = 2;
    assertEquals(0, validator.evaluate());
  }

  @Test
  public void entriesOrderByAscendingKey() {
    Entry[] entries = new Entry[3];
    for (int i = 0; i < 3; i++) {
      entries[i] = new Entry();
      entries[i].key = new int[] {7, -2, 3}[i];
    }
    Arrays.sort(entries, new EntryComparator());
    assertEquals(-2, entries[0].key);
    assertEquals(7, entries[2].key);
    // Set before the constructor runs, because a new ScanParams is expected to copy the default at
    // that point.
    Engine.defaultLimit = 9;
    assertEquals(9, new ScanParams().endLimit);
  }
}
