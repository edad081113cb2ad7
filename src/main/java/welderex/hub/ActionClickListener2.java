package welderex.hub;
import kotlin.jvm.functions.Function0;

import android.app.Activity;
import android.view.View;

import com.welderex.account.ui.WelderexUserInfoActivity;
import com.welderex.collection.pojo.FavoriteCategory;
import com.welderex.collection.ui.collection.ui.CollectionWordMainFragment;

/**
 * The action value picks the branch, and the target must match the type that branch casts to.
 */
public final class ActionClickListener2 implements View.OnClickListener {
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
            ActionConfirmDialog dialog = (ActionConfirmDialog)this.target;
            // The confirm callback runs before dismiss, and a null callback still closes the
            // dialog.
            Function0<UnitValue> callback = dialog.onConfirm;
            if (callback != null) {
               callback.invoke();
            }

            dialog.dismiss();
            break;
         }
         case 1: {
            Activity activity = (WelderexUserInfoActivity)this.target;
            activity.finish();
            break;
         }
         // Any action value other than 0 or 1 expects a CollectionWordMainFragment target.
         default: {
            CollectionWordMainFragment fragment = (CollectionWordMainFragment)this.target;
            FavoriteCategory selectedCategory = fragment.getViewModel().selectedCategory;
         }
      }

   }
}
