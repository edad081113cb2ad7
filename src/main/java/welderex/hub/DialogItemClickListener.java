/*
 * Handles item clicks in a dialog's list adapter and picks its behaviour by the variant given at
 * construction. Variant 0 ignores the click, and any other variant opens word pages for the
 * clicked DictWord and then closes the dialog.
 */
package welderex.hub;

import android.view.View;

import cn.telleto.android.digitize.module.base.BaseDialogFragment;
import cn.telleto.android.digitize.module.pad.SchoolBookSelectDialogFragment;
import cn.telleto.android.digitize.pojo.DictWord;
import cn.telleto.android.digitize.pojo.StudyBookEntity;
import cn.telleto.android.digitize.pojo.StudyCategoryChildBean;
import cn.telleto.android.digitize.widgets.dialog.DialogWordClickForEng;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public final class DialogItemClickListener implements BaseQuickAdapter.OnItemClickListener
{
   public final int variant;
   public final BaseDialogFragment fragment;

   public DialogItemClickListener(BaseDialogFragment fragment, int variant)
   {
      this.variant = variant;
      this.fragment = fragment;
   }

   @Override
   public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position)
   {
      switch (variant)
      {
         case 0: {
             // 没有调用方传这个 kind（R8 合并进来的分支，依赖的类在本树里不存在），不做任何事
             return;
         }
         default:
            // Any nonzero variant needs the fragment to be a DialogWordClickForEng, or this cast
            // throws ClassCastException.
            DialogWordClickForEng wordClickDialogFragment = (DialogWordClickForEng) fragment;
            DictWord dictWord = null;
            Object object = baseQuickAdapter != null ? baseQuickAdapter.getItem(position) : null;
            if (object instanceof DictWord)
            {
               dictWord = (DictWord) object;
            }
            // A null adapter, or an item that is not a DictWord, ends the click here and leaves
            // the dialog open.
            if (dictWord == null)
            {
               return;
            }
            wordClickDialogFragment.startWordPages(dictWord.getUwid());
            wordClickDialogFragment.dismiss();
            break;
      }
   }
}
