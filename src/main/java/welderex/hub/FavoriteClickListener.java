/*
 * Click handler that, for kind 0, opens an input dialog for renaming a favorite category; other
 * kinds do nothing. The host must be a CollectionCategoryEditFragment, the item a FavoriteCategory
 * and the holder that fragment's CategoryAdapter. All three are bundled into a
 * CollectionCategoryRenameCallback that the dialog receives.
 */
package welderex.hub;

import android.content.Context;
import android.view.View;

import cn.telleto.android.digitize.module.collection.ui.CollectionCategoryEditFragment;
import cn.telleto.android.digitize.module.collection.ui.CollectionCategoryRenameCallback;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.pojo.FavoriteCategory;

public final class FavoriteClickListener implements View.OnClickListener {
   public final int kind;
   public final Object host;
   public final Object item;
   public final Object holder;

   /**
    * The parameter order differs from the field order: kind comes third, so callers pass host,
    * item, kind, holder.
    */
   public FavoriteClickListener(Object host, Object item, int kind, Object holder) {
      this.kind = kind;
      this.host = host;
      this.item = item;
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
      case 0:
         CollectionCategoryEditFragment fragment = (CollectionCategoryEditFragment)this.host;
         FavoriteCategory category = (FavoriteCategory)this.item;
         CollectionCategoryEditFragment.CategoryAdapter adapter = (CollectionCategoryEditFragment.CategoryAdapter)this.holder;
         DialogLauncher launcher = DialogHelper.Companion;
         // Fragment.getContext returns null while the fragment is not attached, and that null
         // would be passed straight to the dialog.
         Context context = fragment.getContext();
         Integer resId = R.string.category_add_cateName_isNull;
         CollectionCategoryRenameCallback callback = new CollectionCategoryRenameCallback(fragment, category, adapter);
         launcher.showInputDialog(context, resId, callback);
         break;
      default:
         // 没有调用方传这个 kind（R8 合并进来的 RobotChatListAdapter 分支，该适配器用自己的点击），不做任何事
      }

   }
}
