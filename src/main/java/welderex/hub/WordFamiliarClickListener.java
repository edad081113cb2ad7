/*
 * Handles taps on the point icon in a word index list. A logged-in user, or the
 * educational-devices free app, toggles the tapped word's familiarity: the row is rebound, the
 * stored level is updated and the list may be reloaded. Anyone else gets a sign-in dialog. The
 * listener works through the fragment's adapter, view model and app view model, and ends by
 * posting "all" to the app view model's message data.
 */
package welderex.hub;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import cn.telleto.android.digitize.module.dict.ui.WordsIndexListFragment;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.pojo.IndexSettingInfo;
import cn.telleto.android.digitize.pojo.WordIndexInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welderex.collection.api.DBCollectionApi;
import com.welderex.framework.api.WelderexAppAccountApi;
import com.welderex.framework.api.WelderexAppEnvApi;

public final class WordFamiliarClickListener implements BaseQuickAdapter.OnItemChildClickListener {
   public final WordsIndexListFragment fragment;

   public WordFamiliarClickListener(WordsIndexListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
      WordsIndexListFragment.Companion factory = WordsIndexListFragment.Companion;
      WordsIndexListFragment fragment = this.fragment;
      NullChecks.checkParameter(fragment, "this$0");
      // Clicks on any other child view are ignored.
      if (view.getId() == R.id.iv_point) {
         if (WelderexAppAccountApi.Companion.isLogin() || WelderexAppEnvApi.Companion.isEducationalDevicesFreeApp()) {
            // Negative positions are skipped, and a null item or any item that is not a
            // WordIndexInfo is ignored.
            if (position >= 0) {
               MultiItemEntity item = (MultiItemEntity) fragment.getAdapter().getItem(position);
               if (item != null && item instanceof WordIndexInfo) {
                  // A level above 1 becomes 1, and 1 or below becomes 4. Level 4 turns to 1, and a
                  // second tap turns it back to 4.
                  WordIndexInfo info = (WordIndexInfo) item;
                  // Toggles the word between familiar and unfamiliar
                  info.setLevel(info.getLevel() > 1 ? 1 : 4);
                  // The row is rebound with the changed item before the stored level is updated.
                  fragment.getAdapter().setData(position, item);
                  WordSetViewModel viewModel = fragment.getViewModel();
                  int indexType = fragment.indexType;
                  // The store receives the word's uwid and new level, both as strings.
                  DBCollectionApi.Companion.updateWordFamiliar(String.valueOf(info.getUwid()), String.valueOf(info.getLevel()));
                  IndexSettingInfo indexSetting = viewModel.indexSetting;
                  boolean defaultFilter;
                  // Filter mode 0 counts as the default filter. Any other mode, or no setting at
                  // all, calls startLoading for the fragment's index type.
                  if (indexSetting != null && indexSetting.getFilterMode() == 0) {
                     defaultFilter = true;
                  } else {
                     defaultFilter = false;
                  }

                  if (!defaultFilter) {
                     WordSetViewModel.startLoading(viewModel, indexType);
                  }

                  PurchaseViewModel appViewModel = fragment.appViewModel;
                  // The message is posted only when both the app view model and its live data
                  // exist; postValue may be called from any thread.
                  if (appViewModel != null) {
                     MutableLiveData<String> messageData = appViewModel.messageData;
                     if (messageData != null) {
                        messageData.postValue("all");
                     }
                  }
               }
            }
         } else {
            DialogLauncher launcher = DictionaryPurchases.Launcher;
            Context context = fragment.getContext();
            Integer message = R.string.familiar_login_tip;
            // The dialog shows the familiar-word login tip with a sign-in button and takes an
            // action built from the fragment as its callback.
            RestartOnDismissAction action = new RestartOnDismissAction(fragment);
            launcher.getClass();
            DictionaryPurchases.Launcher.showCommonDialog(context, message, R.string.sign_on_now, action);
         }
      }

   }
}
