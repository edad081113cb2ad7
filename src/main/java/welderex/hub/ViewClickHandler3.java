/*
 * Single click listener whose action is picked by the type code given at construction, with target
 * cast to the class that code expects. Code 0 opens study words on StudyTab.TAB_MASTERD. Code 1
 * runs a fragment's dismiss callback, and code 2 steps back inside the help screen or closes it.
 * Code 3 shows the user services agreement, code 4 starts the collection editor, and code 5 runs a
 * restartable permission action for the photo editor. Any other value dismisses a clip dialog.
 */
package welderex.hub;
import kotlin.jvm.functions.Function0;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragmentSplit;
import cn.telleto.android.digitize.module.purchase.ui.ExperiencePeriodFragment;
import cn.telleto.android.digitize.module.set.ui.UsingHelpActivity;
import cn.telleto.android.digitize.module.set.ui.UsingHelpFragment;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.welderex.account.ui.WelderexSignOnActivity;
import com.welderex.collection.databinding.ActivityMyLibCollectionBinding;
import com.welderex.collection.ui.collection.ui.CollectionActivity;
import com.welderex.collection.ui.collection.ui.CollectionEditActivity;
import com.welderex.framework.api.WelderexAppEnvApi;
import com.welderex.framework.api.WelderexAppUiApi;
import com.welderex.framework.base.AppDispatcherActivity;
import com.welderex.lib.ocr.PhotoEditorActivity;
import com.welderex.lib.ocr.PhotoEditorActivity.PermissionRetryRef;
import com.welderex.lib.ocr.widget.clip.dialog.PictureClipDialog;
import com.welderex.policy.api.WelderexUserPolicyApi;
import com.welderex.web.view.WelderexWebView;

public final class ViewClickHandler3 implements View.OnClickListener {

    /**
     * Must match target's class; a mismatched pair fails with ClassCastException only when the
     * view is clicked.
     */
    public final int type;
    public final Object target;
    
    public ViewClickHandler3(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: // StudyReviewFragmentSplit
                StudyReviewFragmentSplit fragment = (StudyReviewFragmentSplit) target;
                fragment.openStudyWords(StudyTab.TAB_MASTERD);
                break;

            case 1: // ExperiencePeriodFragment
                ExperiencePeriodFragment period = (ExperiencePeriodFragment) target;
                Function0 callback = period.dismissCallback;
                if (callback != null) {
                    callback.invoke();
                }
                break;

            case 2: // UsingHelpActivity
                UsingHelpActivity activity = (UsingHelpActivity) target;
                // Gets the fragment currently in the webview_content container; if there is none,
                // control falls through to closing the activity.
                Fragment solid = WelderexAppUiApi.Companion.getCurrentFragment(activity, Integer.valueOf(R.id.webview_content));
                if (solid != null) {
                    String htmlName = activity.htmlName;
                    boolean isEmpty = htmlName == null || htmlName.length() == 0;
                    // Only with no htmlName and the help page showing does a click return to the
                    // list instead of closing. Example: htmlName "" with a UsingHelpFragment
                    // visible switches to the list fragment and sets the history help title.
                    if (isEmpty && (solid instanceof UsingHelpFragment)) {
                        AppDispatcherActivity.Companion.switchFragmentInContainer(activity, R.id.webview_content, activity.getOrCreateListFragment(), false);
                        activity.setToolbarTitle(activity.getString(R.string.history_help));
                        UsingHelpFragment helpFragment = activity.helpFragment;
                        if (helpFragment != null) {
                            helpFragment.htmlPath = null;
                            WelderexWebView webView = helpFragment.webView;
                            if (webView != null) {
                                webView.loadUrl("");
                            }
                        }
                        // Leaving here skips closeActivity below; every other path through this
                        // case reaches it.
                        break;
                    }
                }
                activity.closeActivity();
                break;

            case 3: // WelderexSignOnActivity
                WelderexSignOnActivity signOnActivity = (WelderexSignOnActivity) target;
                // The atype id is passed as its decimal string.
                WelderexUserPolicyApi.Companion.showUserServicesAgreement(
                    signOnActivity, 
                    String.valueOf(WelderexAppEnvApi.Companion.getAtypeId())
                );
                break;

            case 4: // CollectionActivity
                CollectionActivity collectionActivity = (CollectionActivity) target;
                Intent intent = new Intent(collectionActivity, CollectionEditActivity.class);
                
                // The current tab decides extra_item_type. With two tabs, 0 gives 1 and 1 gives 5;
                // with three, 0 gives 1, 1 gives 7 and 2 gives 5. Any other tab count, or a null
                // adapter, starts the editor with no extra.
                boolean hasTwoTabs = collectionActivity.getPagerAdapter() != null && collectionActivity.getPagerAdapter().getCount() == 2;
                if (hasTwoTabs) {
                    int currentItem = ((ActivityMyLibCollectionBinding)collectionActivity.getBinding())
                        .viewPager.getCurrentItem();
                    if (currentItem == 0) {
                        intent.putExtra("extra_item_type", 1);
                    } else if (currentItem == 1) {
                        intent.putExtra("extra_item_type", 5);
                    }
                } else {
                    boolean hasThreeTabs = collectionActivity.getPagerAdapter() != null && collectionActivity.getPagerAdapter().getCount() == 3;
                    if (hasThreeTabs) {
                        int currentItem = ((ActivityMyLibCollectionBinding)collectionActivity.getBinding())
                            .viewPager.getCurrentItem();
                        if (currentItem == 0) {
                            intent.putExtra("extra_item_type", 1);
                        } else if (currentItem == 1) {
                            intent.putExtra("extra_item_type", 7);
                        } else if (currentItem == 2) {
                            intent.putExtra("extra_item_type", 5);
                        }
                    }
                }
                collectionActivity.startActivity(intent);
                break;

            case 5: // PhotoEditorActivity
                PhotoEditorActivity photoActivity = (PhotoEditorActivity) target;
                PermissionRetryRef permissionRef = new PermissionRetryRef(photoActivity);
                // A new ObjectRef, starting out holding null, is made on each click, so nothing
                // stored in it carries over from one click to the next.
                RestartableJobAction jobAction = new RestartableJobAction(
                    new kotlin.jvm.internal.Ref.ObjectRef<>(), 
                    photoActivity, 
                    permissionRef
                );
                jobAction.invoke();
                break;

            // Any type outside 0 to 5 lands here, so such a handler's target must be a
            // PictureClipDialog.
            default: // PictureClipDialog
                PictureClipDialog clipDialog = (PictureClipDialog) target;
                ClipCallback clipCallback = clipDialog.callback;
                if (clipCallback != null) {
                    // The callback runs before the dialog itself is dismissed, and the dialog is
                    // dismissed even when there is no callback.
                    clipCallback.onDismiss();
                }
                clipDialog.dismiss();
                break;
        }
    }
}
