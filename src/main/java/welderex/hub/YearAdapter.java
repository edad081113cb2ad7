/*
 * Holds MonthItem entries through its base class and defines a view holder that wraps a YearView.
 * Each holder calls setup with the delegate it is given as soon as it is created.
 */
package welderex.hub;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.YearView;

public final class YearAdapter extends com.haibin.calendarview.b<MonthItem> {
    public com.haibin.calendarview.h delegate;
    /**
     * Item size fields, which are not set in this class.
     */
    public int itemWidth;
    public int itemHeight;

    public YearAdapter(Context context) {
        super(context);
    }

    public static final class YearViewHolder extends RecyclerView.ViewHolder {
        public final YearView yearView;

        public YearViewHolder(YearView yearView, com.haibin.calendarview.h delegate) {
            super(yearView);
            this.yearView = yearView;
            yearView.setup(delegate);
        }
    }
}
