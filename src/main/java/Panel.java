/** A sprite that only holds other widgets. */
public class Panel extends Sprite {
}
