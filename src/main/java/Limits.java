/** The setting's limit: the furthest x a stepping actor may reach. */
public final class Limits {
  /**
   * Engine.step caps only x at this value, and Host.start sets it to the screen width.
   */
  public int value;
}
