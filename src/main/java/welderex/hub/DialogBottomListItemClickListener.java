/*
 * Item-click handler for a bottom list dialog that closes the dialog when the tapped entry is a
 * non-empty string.
 */
package welderex.hub;

import android.view.View;

import cn.telleto.android.digitize.widgets.dialog.DialogBottomList;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class DialogBottomListItemClickListener implements BaseQuickAdapter.OnItemClickListener {
   public final DialogBottomList list;

   public DialogBottomListItemClickListener(DialogBottomList list) {
      this.list = list;
   }

   @Override
   public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
      boolean hasItem = false;
      DialogBottomList dialog = this.list;
      // Only a non-empty item closes the dialog
      if (dialog.adapter != null) {
         // Items are cast to String, so the adapter must hold strings. With no adapter the click
         // does nothing.
         String item = (String)dialog.adapter.getItem(position);
         if (item != null && item.length() != 0) {
            hasItem = true;
         }
      }

      if (hasItem) {
         dialog.dismiss();
      }

   }
}
