package welderex.hub;

import android.content.Context;
import android.view.View;

import cn.telleto.android.digitize.module.collection.ui.CollectionCategoryEditFragment;
import cn.telleto.android.digitize.module.collection.ui.CollectionCategoryRenameCallback;
import cn.telleto.android.digitize.module.robot.adapter.RobotChatListAdapter;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.pojo.ChatRobotInfo;
import cn.telleto.android.digitize.pojo.FavoriteCategory;

import com.chad.library.adapter.base.BaseViewHolder;

public final class FavoriteClickListener implements View.OnClickListener {
   public final int kind;
   public final Object host;
   public final Object item;
   public final Object holder;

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
         Context context = fragment.getContext();
         Integer resId = R.string.category_add_cateName_isNull;
         CollectionCategoryRenameCallback callback = new CollectionCategoryRenameCallback(fragment, category, adapter);
         launcher.showInputDialog(context, resId, callback);
         break;
      default:
         RobotChatListAdapter chatAdapter = (RobotChatListAdapter)this.host;
         ChatRobotInfo robotInfo = (ChatRobotInfo)this.item;
         BaseViewHolder viewHolder = (BaseViewHolder)this.holder;
         RobotChatListAdapter.refreshSearchResults(chatAdapter, robotInfo, viewHolder);
      }

   }
}
