/**
 * Holds the left and right channel groups, each with two envelope slots, a panel and two tables.
 * The public constructor delegates to the private one, which allocates these two-element arrays.
 */
public final class ChannelSet {
    public ResourceHandle config;
    public AdaptiveEnvelope[] leftCurves = null;
    public Panel leftBuffer;
    public Table[] leftTables;
    public AdaptiveEnvelope[] rightCurves;
    public Panel rightBuffer;
    public Table[] rightTables;

    public ChannelSet() {
        this((byte) 0);
    }

    private ChannelSet(byte dummy) {
        this.leftTables = null;
        this.rightCurves = null;
        this.rightTables = null;
        this.leftCurves = new AdaptiveEnvelope[2];
        this.leftTables = new Table[2];
        this.rightCurves = new AdaptiveEnvelope[2];
        this.rightTables = new Table[2];
    }
}
