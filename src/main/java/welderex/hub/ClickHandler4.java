/*
 * Handles clicks for one target object, picking the behavior by the integer type code given at
 * construction. Codes 0 to 2 return at once. Code 3 passes the click to a new
 * FooterActionClickListener for the same CollectionWordMainFragment. Any other code casts the
 * target to that fragment and reads the current favorite category from its view model.
 */
package welderex.hub;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import cn.telleto.android.digitize.module.auth.ui.StudyVipPaymentFragment;
import cn.telleto.android.digitize.module.base.BaseViewModel;
import cn.telleto.android.digitize.module.home.ui.HomeModuleIdiomStoryWebActivity;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.pojo.HomeModuleInfo;
import cn.telleto.android.digitize.repo.web.js.LessonJsInterface;

import com.welderex.collection.pojo.FavoriteCategory;
import com.welderex.collection.ui.collection.ui.CollectionWordMainFragment;
import com.welderex.framework.base.AppBaseActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ClickHandler4 implements View.OnClickListener
{
    // Selects which screen's click handling this instance performs on its target.
    public final int clickType;
    /**
     * Stays Object-typed; each branch that uses it casts it to CollectionWordMainFragment at click
     * time, so a wrong type shows up only when clicked.
     */
    public final Object target;

    public ClickHandler4(Object target, int clickType) {
        this.clickType = clickType;
        this.target = target;
    }
    
    @Override
    public final void onClick(View view) {
        // Every value outside 0 to 3, negative ones included, takes the default branch.
        switch (clickType) {
            case 0: {
                // 没有调用方传这个 kind（R8 合并进来的分支，依赖的类在本树里不存在），不做任何事
                return;
            }
            case 1: {
                // 没有调用方传这个 kind（R8 合并进来的分支，依赖的类在本树里不存在），不做任何事
                return;
            }
            case 2: {
                // 没有调用方传这个 kind（R8 合并进来的分支，依赖的类在本树里不存在），不做任何事
                return;
            }
            // A new listener is built on every click and gets the same view, reusing type code 3.
            case 3:
                // 单词收藏页底部编辑栏“全选”
                new FooterActionClickListener((CollectionWordMainFragment) target, 3).onClick(view);
                return;
            default: {
                // A null target passes this cast and is rejected by the null check on the next
                // line with a NullPointerException.
                final CollectionWordMainFragment fragment = (CollectionWordMainFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "");
                final FavoriteCategory category = fragment.getViewModel().getCurrentCategory();
                break;
            }
        }
    }
}
