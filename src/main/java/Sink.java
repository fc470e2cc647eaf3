/** The byte cursor of a stream; a stream over bytes reads its shorts and bytes through one cursor. */
public class Sink extends Source {
}
