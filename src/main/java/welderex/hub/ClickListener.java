/*
 * Routes a click to an action picked by the type code fixed at construction, casting the stored
 * target to the class that branch needs. Type 1 makes the cursor visible in a review-limit text
 * field found under a root view, and type 3 opens a QR share dialog for the current favorite
 * category. Other codes return without acting.
 */
package welderex.hub;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.repo.web.js.BaseJsInterface;
import cn.telleto.android.digitize.widgets.dialog.ReviewPlanEditWindow;

import com.welderex.ciku.component.WordStrokeAnimView;
import com.welderex.collection.pojo.FavoriteCategory;
import com.welderex.collection.ui.collection.ui.CollectionWordMainFragment;
import com.welderex.collection.ui.dialog.DialogQrShareCategory;
import com.welderex.framework.base.AppBaseDialogFragment;
import com.welderex.framework.ui.activity.AppImageShowActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ClickListener implements View.OnClickListener {
    /**
     * 0 to 3 have cases; any other value falls to default.
     */
    public final int type;
    public final Object target;

    public ClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0: {
                // 没有调用方传这个 kind（R8 合并进来的分支，依赖的类在本树里不存在），不做任何事
                return;
            }
            case 1:
                View rootView = (View) target;
                // The root must contain the review source limit field; a missing id gives null and
                // a NullPointerException on the next line.
                EditText editText = (EditText) rootView.findViewById(R.id.tv_review_edit_source_limit);
                editText.setCursorVisible(true);
                return;
            case 2: {
                // 没有调用方传这个 kind（R8 合并进来的分支，依赖的类在本树里不存在），不做任何事
                return;
            }
            case 3: {
                // 单词收藏页标题栏“分享”：当前收藏夹的分享二维码
                CollectionWordMainFragment fragment = (CollectionWordMainFragment) target;
                FavoriteCategory value = fragment.getViewModel().getCurrentCategory();
                // With no current category no dialog opens, and the click has no visible effect.
                if (value != null) {
                    AppBaseDialogFragment newFragment = new DialogQrShareCategory(value);
                    // The child fragment manager ties the dialog's lifecycle to this fragment
                    // rather than to its activity.
                    FragmentManager supportManager = fragment.getChildFragmentManager();
                    // The tag lets the fragment manager find this dialog by name later.
                    newFragment.show(supportManager, "DialogQrShareCategory");
                }
                return;
            }
            default: {
                // 没有调用方传这个 kind（R8 合并进来的分支，依赖的类在本树里不存在），不做任何事
                return;
            }
        }
    }
}
