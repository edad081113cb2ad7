/*
 * Multi-choice click listener for a dialog that takes no action when an item is checked or
 * unchecked.
 */
package welderex.hub;

import android.content.DialogInterface;

import kotlin.reflect.KProperty;

public final class ChoiceDialogListener
      implements DialogInterface.OnMultiChoiceClickListener {
   @Override
   public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
      // 勾选状态由对话框自己的 checkedItems 数组保存，这里无需处理
   }
}
