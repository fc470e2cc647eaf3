/*
 * Checks that an Instruction's subtype, codes and size follow the active status of the session and
 * of the world. It also checks that applyType and applyFlags change the session's action type,
 * status kind, config values and outbox, and what they send.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class InstructionTest {
  @Test
  public void codesFollowTheSessionAndWorldStatus() {
    Host.start(176, 208);
    World world = ((Animator) Engine.display.current).world;
    Status active = world.session.status.active;
    // With mode 1, kind 2 and id 3 the subtype is 14; changing the id to 2, or the mode to 0,
    // makes it 0.
    Instruction eight = new Instruction(8);
    active.mode = 1;
    active.kind = 2;
    active.id = 3;
    assertEquals(14, eight.getSubtype());
    active.id = 2;
    assertEquals(0, eight.getSubtype());
    active.id = 3;
    active.mode = 0;
    assertEquals(0, eight.getSubtype());
    assertEquals(13, eight.toTypeCode());
    assertEquals(0, new Instruction(13).getSize());
    assertEquals(2, new Instruction(3).getSize());

    // Instruction 9 reads the world's own active status rather than the session's, so setting
    // world.status.active changes its codes.
    Instruction nine = new Instruction(9);
    world.status.active.id = 2;
    assertEquals(232, nine.getDefaultCode());
    assertEquals(2, nine.getArgCode());
    world.status.active.mode = 1;
    world.status.active.kind = 4;
    assertEquals(5, nine.getArgCode());
    // Locking the status changes the default code and the size code to the same value and raises
    // the arg code from 5 to 235. getCode stays at 232, the default code from before the lock.
    world.status.active.locked = true;
    assertEquals(-2145714134, nine.getDefaultCode());
    assertEquals(235, nine.getArgCode());
    assertEquals(-2145714134, nine.getSizeCode());
    assertEquals(232, nine.getCode());
  }

  @Test
  public void applyTypeAndFlagsActOnTheSession() {
    Host.start(176, 208);
    Session session = ((Animator) Engine.display.current).world.session;
    // The app's own action instruction, which is expected to leave an already set type unchanged.
    Instruction instruction = Engine.app.context.action.instruction;
    Action action = session.context.action;
    session.status.active.mode = 1;
    session.status.active.kind = 2;
    session.status.active.id = 3;
    Instruction eight = new Instruction(8);
    eight.context = session.context;
    // applyType stores the subtype 14 as the action type and moves the overlay phase to 4.
    eight.applyType();
    assertEquals(14, action.type);
    assertEquals(4, Engine.getOverlay().state.phase);

    action.type = 7;
    instruction.applyType();
    assertEquals("kind 1 changes nothing", 7, action.type);
    Instruction thirteen = new Instruction(13);
    thirteen.context = session.context;
    // Instruction 13 is expected to reset the action type to 0 and set the session status kind to
    // 5.
    thirteen.applyType();
    assertEquals(0, action.type);
    assertEquals(5, session.status.kind);

    int sent = Engine.sent.size();
    // No flag is set yet, so applyFlags sends nothing.
    new Instruction(9).applyFlags();
    assertEquals(sent, Engine.sent.size());
    session.status.flags = Engine.flagForSlot((byte) 3);
    session.outbox.request.payload = "old";
    // With the slot 3 flag set, applyFlags writes 3 to config value 0. It then sends the session's
    // outbox request with its payload cleared and its state set to 5.
    eight.applyFlags();
    assertEquals(3, session.config.values[0]);
    Request request = Engine.sent.get(sent);
    assertEquals(session.outbox.request, request);
    assertNull(request.payload);
    assertEquals(5, request.state);
  }
}
