/**
 * Holds a copied text template, element entries, a parent group and counters; only the
 * two-argument constructor sets level to 3.
 */
public final class ParamBlock {
    public TextBuffer template;
    public int level;
    public int counter;
    public Element[] entries;
    public Group parent;

    public ParamBlock(TextBuffer template, Element[] entries) {
        this.entries = null;
        this.template = new TextBuffer(template);
        this.level = 3;
        this.entries = entries;
    }

    public ParamBlock() {
    }
}
