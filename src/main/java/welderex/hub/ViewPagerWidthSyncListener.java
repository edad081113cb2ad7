/*
 * On every global layout, copies the main container's measured width onto the ViewPager's layout
 * width so that the pager matches the container.
 */
package welderex.hub;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import cn.telleto.android.digitize.databinding.FragmentWordpagePadBindingBinding;
import cn.telleto.android.digitize.module.base.BaseVmDbFragment;
import cn.telleto.android.digitize.module.dict.ui.WordPagePadFragment;
import kotlin.jvm.internal.Intrinsics;

public final class ViewPagerWidthSyncListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final WordPagePadFragment fragment;

    public ViewPagerWidthSyncListener(WordPagePadFragment wordPagePadFragment) {
        this.fragment = wordPagePadFragment;
    }

    @Override
    public final void onGlobalLayout() {
        WordPagePadFragment.Companion companion = WordPagePadFragment.Companion;
        BaseVmDbFragment baseFragment = this.fragment;
        Intrinsics.checkNotNullParameter(baseFragment, "this$0");
        // The binding is read on every callback, so it must still be available when a layout pass
        // fires this listener.
        ViewGroup.LayoutParams layoutParams = ((FragmentWordpagePadBindingBinding) baseFragment.getBinding()).viewPager.getLayoutParams();
        if (layoutParams != null) {
            // For example, with a container measuring 1200 and a pager width of -1 (MATCH_PARENT),
            // the width becomes 1200 and setLayoutParams requests another layout. On the next call
            // 1200 equals 1200, so the method returns here.
            if (layoutParams.width == ((FragmentWordpagePadBindingBinding) baseFragment.getBinding()).baseActivityMainContainer.getMeasuredWidth()) return; // 宽度未变不再 setLayoutParams，否则每帧重新布局
            layoutParams.width = ((FragmentWordpagePadBindingBinding) baseFragment.getBinding()).baseActivityMainContainer
                    .getMeasuredWidth();
        }
        ((FragmentWordpagePadBindingBinding) baseFragment.getBinding()).viewPager.setLayoutParams(layoutParams);
    }
}
