/** What the session is doing: the instruction it follows and the type that instruction writes. */
public final class Action {
  /**
   * Every action starts with its own instruction, built with argument 1.
   */
  public Instruction instruction = new Instruction(1);
  /**
   * The type the instruction writes; it stays zero until set.
   */
  public byte type;
}
