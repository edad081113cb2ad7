package welderex.hub;

import android.content.DialogInterface;

import kotlin.reflect.KProperty;

public final class ChoiceDialogListener
      implements DialogInterface.OnMultiChoiceClickListener {
   @Override
   public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
      KProperty<Object>[] properties = ((ChoiceDialogState.Holder) null).properties;
   }
}
