/*
 * Runnable whose action is chosen by kind. Every kind other than 0 treats the target as a
 * WordPagePadFragment, logs the index and switches that fragment's view pager to the given page.
 */
package welderex.hub;

import androidx.camera.view.CameraController;

import cn.telleto.android.digitize.databinding.FragmentWordpagePadBindingBinding;
import cn.telleto.android.digitize.module.dict.ui.WordPagePadFragment;

import com.welderex.log.api.WelderexLogApi;

public final class SelectItemRunnable implements Runnable {

    /**
     * Selects the branch in run: 0 takes the first case, and every other value takes the fragment
     * branch.
     */
    public final int kind;

    public final Object target;

    /**
     * Page position passed to the view pager.
     */
    public final int index;

    public SelectItemRunnable(Object target, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int index = this.index;
        Object target = this.target;
        switch (kind) {
            case 0:
                // R8 把库类 CameraController 的内部 lambda 合并到了这里（调用其混淆私有成员）；本构建中库自己执行它，此分支用不到
                if (true) throw new UnsupportedOperationException("CameraController.c");
                break;
            default:
                // Throws ClassCastException if the target is not a WordPagePadFragment.
                WordPagePadFragment wordPagePadFragment = (WordPagePadFragment) target;
                // The pager call that follows passes false for smoothScroll, so the page changes
                // at once with no scroll animation.
                WelderexLogApi.INSTANCE.info(wordPagePadFragment.getLogTag(), "setCurrentItem = " + index);
                ((FragmentWordpagePadBindingBinding) wordPagePadFragment.getBinding()).viewPager.setCurrentItem(index, false);
                break;
        }
    }
}
