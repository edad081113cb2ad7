/*
 * Click listener for one row of the school finder dialog. On a click it looks up the adapter's
 * item at the stored position and hands it to the dialog's onQueryChanged callback.
 */
package welderex.hub;

import android.view.View;

import com.welderex.account.ui.DialogSchoolFinder;

import java.util.List;

public final class SchoolClickListener implements View.OnClickListener {
   public final DialogSchoolFinder dialog;
   public final DialogSchoolFinder.SchoolAdapter adapter;
   /**
    * Fixed when the listener is created, so the items list must still hold this index when the
    * click arrives.
    */
   public final int position;

   public SchoolClickListener(DialogSchoolFinder dialog, DialogSchoolFinder.SchoolAdapter adapter, int position) {
      this.dialog = dialog;
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      DialogSchoolFinder dialog = this.dialog;
      NullChecks.checkParameter(dialog, "");
      DialogSchoolFinder.SchoolAdapter adapter = this.adapter;
      NullChecks.checkParameter(adapter, "");
      kotlin.jvm.functions.Function1 callback = dialog.onQueryChanged;
      // With no callback set, the click is ignored and the list is not read.
      if (callback != null) {
         List items = adapter.items;
         NullChecks.checkNotNull(items);
         Object item = items.get(this.position);
         callback.invoke(item);
      }

   }
}
