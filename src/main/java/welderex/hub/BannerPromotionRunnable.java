/*
 * Builds a promotion banner inside a container when the promotion list is not empty. It wires a
 * click listener, binds the promotions, shows the container and registers a global layout listener
 * that receives the same list. An empty list leaves the container untouched.
 */
package welderex.hub;

import android.view.View;
import android.view.ViewGroup;

import com.welderex.framework.base.AppDispatcherActivity;
import com.welderex.framework.ui.view.AppBannerPromotionView;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class BannerPromotionRunnable implements Runnable {

    public final List promotions;
    public final AppDispatcherActivity activity;

    public final kotlin.jvm.functions.Function2 listener;
    public final ViewGroup container;

    @Override
    public final void run() {
        List promotionList = this.promotions;
        // The Kotlin checks throw NullPointerException if the list or the activity is null.
        Intrinsics.checkNotNullParameter(promotionList, "$promotionList");
        AppDispatcherActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        if (!promotionList.isEmpty()) {
            AppBannerPromotionView bannerView = new AppBannerPromotionView(activity);
            // Full width, with height sized to its content.
            bannerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // 没有传点击回调时用空回调（PromotionClickListener 要求非空）
            kotlin.jvm.functions.Function2 onClick = listener != null ? listener
                    : (kotlin.jvm.functions.Function2<Object, Object, kotlin.Unit>) (v, info) -> kotlin.Unit.INSTANCE;
            bannerView.setPromotionClickListener(new PromotionClickListener(activity, onClick));
            bannerView.bindPromotions(promotionList);
            ViewGroup viewGroup = container;
            viewGroup.setVisibility(View.VISIBLE);
            viewGroup.addView(bannerView);
            bannerView.attachTo(container);
            // The listener gets the container and the list, and is called on global layout passes
            // of the container's view tree.
            viewGroup.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutBannerListener(viewGroup, promotionList));
        }
    }

    /**
     * run needs the list, activity and container, but the action may be null.
     */
    public BannerPromotionRunnable(ArrayList list, AppDispatcherActivity appDispatcherActivity, ViewGroup viewGroup, kotlin.jvm.functions.Function2 action) {
        this.promotions = list;
        this.activity = appDispatcherActivity;
        this.container = viewGroup;
        this.listener = action;
    }
}
