/*
 * One click listener serves eight screens and dialogs. kind is fixed at construction and chooses
 * which case runs; that case casts owner to its own screen type and acts on it. Most cases finish
 * an activity or dismiss a dialog, case 0 opens the word list and case 6 resets a picture clip
 * view. owner must match the type that kind expects, or the cast throws ClassCastException.
 */
package welderex.hub;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragmentSplit;
import cn.telleto.android.digitize.widgets.dialog.DialogDailyStudyWordSetting;

import com.welderex.account.ui.WelderexSignOnActivity;
import com.welderex.collection.ui.collection.ui.CollectionActivity;
import com.welderex.framework.repo.operation.widget.AppPromotionPageDialog;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.PictureClipDialogBinding;
import com.welderex.lib.ocr.PhotoEditorActivity;
import com.welderex.lib.ocr.widget.clip.dialog.PictureClipDialog;
import com.welderex.lib.ocr.widget.clip.view.PictureClipView;
import com.welderex.shop.ui.MallContactCustomerDialog;

public final class ClickDispatcher6 implements View.OnClickListener {
   /**
    * Selects the branch in onClick: values 0 to 6 have their own case, and any other value falls
    * to the default.
    */
   public final int kind;
   public final Object owner;

   public ClickDispatcher6(Object owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      int kind = this.kind;
      Object owner = this.owner;
      switch(kind) {
      case 0: {
         StudyReviewFragmentSplit split = (StudyReviewFragmentSplit)owner;
         // A cast lets null through, so this check fails fast under the name this$0 instead of
         // failing later on the method call.
         NullChecks.checkParameterNotNull(split, "this$0");
         // 打开该书的全部单词列表
         split.openStudyWords(StudyTab.TAB_ALL);
         return;
      }
      case 1:
         ((DialogDailyStudyWordSetting)owner).dismiss();
         return;
      case 2: {
         WelderexSignOnActivity activity = (WelderexSignOnActivity)owner;
         NullChecks.checkParameterNotNull(activity, "this$0");
         // 返回键：未登录就离开，不启动登录后才去的页面（nextIntent 只在登录成功后启动）
         activity.finish();
         return;
      }
      case 3: {
         Activity activity = (CollectionActivity)owner;
         NullChecks.checkParameterNotNull(activity, "this$0");
         activity.finish();
         return;
      }
      case 4: {
         AppPromotionPageDialog dialog = (AppPromotionPageDialog)owner;
         NullChecks.checkParameterNotNull(dialog, "this$0");
         dialog.handleClose();
         return;
      }
      case 5: {
         Activity activity = (PhotoEditorActivity)owner;
         NullChecks.checkParameterNotNull(activity, "this$0");
         activity.finish();
         return;
      }
      case 6: {
         PictureClipDialog dialog = (PictureClipDialog)owner;
         NullChecks.checkParameterNotNull(dialog, "this$0");
         PictureClipDialogBinding binding = dialog.binding;
         // A dialog whose binding is unset fails here rather than on the clipView access.
         NullChecks.checkNotNull(binding);
         PictureClipView clipView = binding.clipView;
         // Restore the original bitmap and reset the clip state
         Bitmap orgBitmap = clipView.orgBitmap;
         if (orgBitmap == null) {
            NullChecks.throwUninitialized("orgBitmap");
            throw null;
         }
         // Going back to orgBitmap drops any clipped bitmap, and the width and height are re-read
         // from it so later steps use the original size.
         clipView.bitmap = orgBitmap;
         clipView.bitmapWidth = orgBitmap.getWidth();
         Bitmap bitmap = clipView.bitmap;
         if (bitmap == null) {
            NullChecks.throwUninitialized("bitmap");
            throw null;
         }
         clipView.bitmapHeight = bitmap.getHeight();
         // The matrix is reset before fitBitmap so fitting starts from identity, then bounds and
         // the clip rect are updated; postInvalidate may be called from any thread.
         clipView.matrix.reset();
         clipView.fitBitmap();
         clipView.updateBounds();
         clipView.updateClipRect();
         clipView.postInvalidate();
         return;
      }
      // Catch-all: any kind outside 0 to 6 casts owner to MallContactCustomerDialog.
      default: {
         DialogFragment fragment = (MallContactCustomerDialog)owner;
         NullChecks.checkParameterNotNull(fragment, "this$0");
         fragment.dismiss();
         return;
      }
      }
   }
}
