/*
 * Routes a click to one of several behaviours, chosen by the integer given at construction, and
 * casts the stored target to the type that behaviour needs. Action 1 closes a user-info activity,
 * and action 2 passes the click on to a footer listener built for a word-collection fragment.
 */
package welderex.hub;
import kotlin.jvm.functions.Function0;

import android.app.Activity;
import android.view.View;

import com.welderex.account.ui.WelderexUserInfoActivity;
import com.welderex.collection.pojo.FavoriteCategory;
import com.welderex.collection.ui.collection.ui.CollectionWordMainFragment;

public final class ActionClickListener2 implements View.OnClickListener {
   /**
    * Its runtime type must match what the chosen branch casts it to, or the click throws
    * ClassCastException.
    */
   public final Object target;
   public final int action;

   public ActionClickListener2(Object target, int action) {
      this.action = action;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch (this.action) {
         case 0: {
             // 没有调用方传这个 kind（R8 合并进来的分支，依赖的类在本树里不存在），不做任何事
             return;
         }
         case 1: {
            Activity activity = (WelderexUserInfoActivity)this.target;
            activity.finish();
            break;
         }
         case 2:
            // 单词收藏页底部编辑栏“移动”
            new FooterViewClickListener((CollectionWordMainFragment)this.target, 2).onClick(view);
            break;
         // Any other action value expects a CollectionWordMainFragment target.
         default: {
            CollectionWordMainFragment fragment = (CollectionWordMainFragment)this.target;
            FavoriteCategory selectedCategory = fragment.getViewModel().getCurrentCategory();
         }
      }

   }
}
