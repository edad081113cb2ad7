/*
 * Pairs a Pausable with a materialcalendarview d value in two final fields, both set once by the
 * constructor.
 */
package welderex.hub;

public final class ViewPair {
   public final Pausable pausable;
   public final com.prolificinteractive.materialcalendarview.d calendarItem;

   public ViewPair(Pausable pausable, com.prolificinteractive.materialcalendarview.d calendarItem) {
      this.pausable = pausable;
      this.calendarItem = calendarItem;
   }
}
