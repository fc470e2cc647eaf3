/**
 * Panel that forwards hit testing and bounds changes to its filter, which must be set.
 */
public class ClipBuffer extends Panel {
   public Filter filter;

   public boolean accept(Widget widget, int x, int y) {
      return this.filter.accept(widget, x, y);
   }

   public void setBounds(int x, int y) {
      this.filter.setBounds(x, y);
   }
}
