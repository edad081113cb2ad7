/*
 * Fills a container with a full-width promotion banner built from a list of promotions, then wires
 * clicks and tracking. Nothing happens when the list is empty. The banner routes clicks to the
 * given handler through BannerClickListener, and a global layout listener on the container
 * receives the same list. Without a content view each promotion is recorded as shown and its nid
 * saved with a prefix; with one, that view is made visible and gets a debounced click listener
 * that builds ClearPromotionsAction from the list, container and view.
 */
package welderex.hub;

import android.view.View;
import android.view.ViewGroup;

import com.welderex.framework.base.AppDispatcherActivity;
import com.welderex.framework.repo.db.pojo.AppPromotionInfo;
import com.welderex.framework.ui.view.AppBannerPromotionView;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import java.util.Collection;
import java.util.List;

/**
 * 推广横幅任务
 */
public final class PromotionBannerTask implements Runnable {
    public final List promotionList;
    public final AppDispatcherActivity activity;
    public final ViewGroup container;
    public final View contentView;
    public final Function2<? super View, ? super AppPromotionInfo, Unit> clickHandler;

    public PromotionBannerTask(ArrayList<AppPromotionInfo> promotionList, AppDispatcherActivity activity, ViewGroup container, View view, Function2<? super View, ? super AppPromotionInfo, Unit> clickHandler) {
        this.promotionList = promotionList;
        this.activity = activity;
        this.container = container;
        this.contentView = view;
        this.clickHandler = clickHandler;
    }

    @Override
    public final void run() {
        List list = promotionList;
        AppDispatcherActivity appDispatcherActivity = activity;
        // On an empty list the container's visibility and children are left as they were.
        if (!((Collection) list).isEmpty()) {
            AppBannerPromotionView promotionView = new AppBannerPromotionView(appDispatcherActivity);
            promotionView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            promotionView.setPromotionClickListener(new BannerClickListener(appDispatcherActivity, clickHandler));
            promotionView.setPromotions(list);
            container.setVisibility(View.VISIBLE);
            // The banner is added to the container before attachTo is called on it.
            container.addView(promotionView);
            promotionView.attachTo(container);
            // A new listener is added on every run.
            container.getViewTreeObserver().addOnGlobalLayoutListener(new BannerLayoutListener(container, list));
            View view = contentView;
            if (view == null) {
                // 无内容视图时，逐条记录推广展示
                for (AppPromotionInfo info : (List<AppPromotionInfo>) list) {
                    PromotionRepo.recordShown(info.getNid());
                    UserPrefsHelper.Companion.getClass();
                    UserPrefsHelper helper = UserPrefsHelper.instanceHolder.get();
                    String nid = info.getNid();
                    // A null nid is saved as an empty string.
                    if (nid == null) {
                        nid = "";
                    }
                    helper.getClass();
                    // Saved under the app_02_ prefix.
                    UserPrefsHelper.saveWithPrefix(nid, "app_02_");
                }
            }
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
            if (view != null) {
                // Clicks within 300 ms of each other count as one.
                ViewExtensionsKt.setOnDebouncedClickListener(view, 300L, new ClearPromotionsAction(list, container, view));
            }
        }
    }
}
