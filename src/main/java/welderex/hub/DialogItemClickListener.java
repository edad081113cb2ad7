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
         case 0:
            SchoolBookSelectDialogFragment schoolDialogFragment = (SchoolBookSelectDialogFragment) fragment;
            int defaultValue0 = SchoolBookSelectDialogFragment.DEFAULT_VALUE;
            MultiItemEntity item = (MultiItemEntity) schoolDialogFragment.getOthersAdapter().getItem(position);
            if (item instanceof StudyCategoryChildBean)
            {
               StudyCategoryChildBean categoryChildBean = (StudyCategoryChildBean) item;
               if (categoryChildBean.getViewType() == 102)
               {
                  SchoolBookSelectDialogFragment.updateCategoryChildren(schoolDialogFragment.getOthersAdapter(),
                     schoolDialogFragment.getBookViewModel().categoryData, categoryChildBean);
               }
               else
               {
                  StudyBookEntity studyBookEntity = categoryChildBean.getBookInfo();
                  if (studyBookEntity != null)
                  {
                     schoolDialogFragment.selectBook(studyBookEntity);
                  }
               }
            }
            break;
         default:
            DialogWordClickForEng wordClickDialogFragment = (DialogWordClickForEng) fragment;
            DictWord dictWord = null;
            Object object = baseQuickAdapter != null ? baseQuickAdapter.getItem(position) : null;
            if (object instanceof DictWord)
            {
               dictWord = (DictWord) object;
            }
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
