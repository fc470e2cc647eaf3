/** The write side of a stream; reading goes through the stream's Source. */
public class Sink {
}
