/*
 * Supplies data-binding adapters that refresh a RecyclerView's items, attach an adapter, set
 * formatted count text and reset list dividers. It also has a helper that passes a back press
 * through nested navigation hosts. The binding methods are static and take the view as their first
 * argument, so the binding framework calls them whenever the bound attribute changes. Where a
 * method checks for a null list, view or adapter, it returns without effect on null.
 */
package welderex.hub;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.databinding.BindingAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.lang.reflect.Method;
import java.util.AbstractList;
import java.util.Arrays;
import java.util.List;
import java.util.RandomAccess;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

@StabilityInferred(parameters = 0)
public final class DataBindingAdapters {
    public static boolean initialized;
    public static boolean enabled;

    /**
     * Offers the back press to fragments from last added to first. The first NavHostFragment found
     * takes over by recursing into its child manager, and its result is returned as is, so this
     * manager is never popped in that case. Otherwise, a visible, user-visible BackPressHandler
     * that returns true consumes the press.
     */
    public static boolean popBackStackRecursively(@NotNull FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments == null) {
            return false;
        }
        for (int size = fragments.size() - 1; -1 < size; size--) {
            Fragment fragment = fragments.get(size);
            if (fragment instanceof NavHostFragment) {
                FragmentManager childFragmentManager = ((NavHostFragment) fragment).getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "child.childFragmentManager");
                return popBackStackRecursively(childFragmentManager);
            } else if (fragment != null && fragment.isVisible() && fragment.getUserVisibleHint() && (fragment instanceof BackPressHandler) && ((BackPressHandler) fragment).onBackPressed()) {
                return true;
            }
        }
        // If nothing consumed the press, one entry is popped when the back stack has any; false
        // means the press is still unhandled.
        if (fragmentManager.getBackStackEntryCount() <= 0) {
            return false;
        }
        fragmentManager.popBackStack();
        return true;
    }

    @JvmStatic
    @BindingAdapter({"refreshList"})
    public static final void setRefreshList(@NotNull RecyclerView recyclerView, @Nullable List list) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // A null list leaves both the adapter and its data untouched.
        if (list != null) {
            BaseQuickAdapter baseQuickAdapter = null;
            // Adapter types are tried in this order, and only the first match gets the new list.
            // An adapter of any other type keeps its old data but is still notified below.
            if (recyclerView.getAdapter() instanceof BindingListAdapter2) {
                RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
                BindingListAdapter2 bindingListAdapter2 = adapter instanceof BindingListAdapter2 ? (BindingListAdapter2) adapter : null;
                if (bindingListAdapter2 != null) {
                    bindingListAdapter2.items = list;
                    bindingListAdapter2.notifyDataSetChanged();
                }
            } else if (recyclerView.getAdapter() instanceof BindingListAdapter) {
                RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
                BindingListAdapter bindingListAdapter = adapter instanceof BindingListAdapter ? (BindingListAdapter) adapter : null;
                if (bindingListAdapter != null) {
                    bindingListAdapter.setItems(list);
                    bindingListAdapter.notifyDataSetChanged();
                }
            } else if (recyclerView.getAdapter() instanceof BaseQuickAdapter) {
                RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
                BaseQuickAdapter quickAdapter = adapter instanceof BaseQuickAdapter ? (BaseQuickAdapter) adapter : null;
                if (quickAdapter != null) {
                    quickAdapter.setNewData(list);
                }
                // expandAll runs on that same quick adapter once its data has been replaced.
                RecyclerView.Adapter<?> currentAdapter = recyclerView.getAdapter();
                if (currentAdapter instanceof BaseQuickAdapter) {
                    baseQuickAdapter = (BaseQuickAdapter) currentAdapter;
                }
                if (baseQuickAdapter != null) {
                    baseQuickAdapter.expandAll();
                }
            }
            // Every non-null list reaches this point: the current adapter is notified and the
            // layout animation is scheduled, so the refreshed rows animate in.
            RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            recyclerView.scheduleLayoutAnimation();
        }
    }

    @JvmStatic
    @BindingAdapter({"adapter"})
    public static final void setRecyclerAdapter(@Nullable RecyclerView recyclerView, @Nullable RecyclerView.Adapter adapter) {
        // A null adapter is ignored rather than clearing the view's current adapter.
        if (recyclerView != null && adapter != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    @JvmStatic
    @BindingAdapter({"format", "count"})
    public static final void setFormattedCount(@NotNull TextView textView, @NotNull String format, int count) {
        Intrinsics.checkNotNullParameter(textView, "textView");
        Intrinsics.checkNotNullParameter(format, "format");
        // A zero count leaves the earlier text in place. With format "%d words" and count 3 the
        // text becomes "3 words"; String.format uses the default locale.
        if (count != 0) {
            String text = String.format(format, Arrays.copyOf(new Object[]{Integer.valueOf(count)}, 1));
            Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
            textView.setText(text);
        }
    }

    @JvmStatic
    @BindingAdapter({"decoration"})
    public static final void setDecoration(@Nullable RecyclerView recyclerView) {
        if (recyclerView != null && recyclerView.getItemDecorationCount() > 0) {
            // Removes from the highest index down, so each removal leaves the lower indices valid.
            for (int itemDecorationCount = recyclerView.getItemDecorationCount() - 1; -1 < itemDecorationCount; itemDecorationCount--) {
                recyclerView.removeItemDecorationAt(itemDecorationCount);
            }
        }
        // After the clearing, one ListDividerDecoration is added, so binding again does not stack
        // dividers.
        if (recyclerView != null) {
            Context context = recyclerView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "recyclerView.context");
            recyclerView.addItemDecoration(new ListDividerDecoration(context));
        }
    }




}
