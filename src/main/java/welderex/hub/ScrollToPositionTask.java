/*
 * Deferred task that, when run, calls setSelectionFromTop with the stored position and offset on
 * the held view and then requests a new layout pass.
 */
package welderex.hub;

public final class ScrollToPositionTask implements Runnable {
    public final com.wdullaer.materialdatetimepicker.date.d view;
    public final int position;
    public final int offset;

    public ScrollToPositionTask(com.wdullaer.materialdatetimepicker.date.d view, int position, int offset) {
        this.view = view;
        this.position = position;
        this.offset = offset;
    }

    @Override
    public final void run() {

        com.wdullaer.materialdatetimepicker.date.d view = this.view;
        view.setSelectionFromTop(this.position, this.offset);
        view.requestLayout();
    }
}
