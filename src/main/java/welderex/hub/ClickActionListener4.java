/*
 * Click handler whose kind picks an action on the target and payload fixed at construction. Kind 0
 * treats the target as an ExamFeedbackPopup and the payload as a search key. When the popup's code
 * is 17204, it opens WordSearchActivity with that key, then runs the popup's dismiss callback if
 * one is set. Any other code or kind does nothing.
 */
package welderex.hub;
import kotlin.jvm.functions.Function0;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity;

import com.welderex.shop.api.WelderexShopOrderModule;

public final class ClickActionListener4 implements View.OnClickListener {
   public final int kind;
   public final Object target;
   public final Object payload;

   public ClickActionListener4(int kind, Object target, Object payload) {
      this.kind = kind;
      this.target = target;
      this.payload = payload;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
      case 0:
         ExamFeedbackPopup popup = (ExamFeedbackPopup)this.target;
         String key = (String)this.payload;
         if (ExamFeedbackPopup.getCode(popup) == 17204) {
            Intent intent = new Intent(popup.getContext(), WordSearchActivity.class);
            intent.putExtra("extra_search_key", key);
            // The popup's context need not be an Activity, and starting an activity from a
            // non-Activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            popup.getContext().startActivity(intent);
            Function0<kotlin.Unit> callback = popup.getDismissCallBack();
            if (callback != null) {
               callback.invoke();
            }
         }
         break;
      default: {
          // 没有调用方传这个 kind（R8 合并进来的分支，依赖的类在本树里不存在），不做任何事
          return;
      }
      }

   }
}
