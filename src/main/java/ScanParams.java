/**
 * Scan settings that start at 0,0 with step 1 and take both limits from the engine's default.
 */
public final class ScanParams {
    public int startX = 0;
    public int startY = 0;
    public int step = 1;
    public int limit;
    public int endLimit;
    public int offset;

    public ScanParams() {
        this.limit = Engine.defaultLimit;
        this.endLimit = Engine.defaultLimit;
    }
}
