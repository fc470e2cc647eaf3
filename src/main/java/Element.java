/** Held by the data holders; no member is used. */
public class Element {
}
