/*
 * One click listener class serving two actions picked by actionType, so the meaning of the three
 * Object arguments depends on that value and a wrong pairing throws ClassCastException on click.
 * Action 0 makes a price option the single selection in its adapter and binds its payment types;
 * any other value opens an input dialog for a favorite category, handled by CategoryRenameHandler.
 */
package welderex.hub;

import android.view.View;

import cn.telleto.android.digitize.module.purchase.ui.ModuleUserVipInfoFragment;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.pojo.HomeModuleInfo;

import com.welderex.collection.pojo.FavoriteCategory;
import com.welderex.collection.ui.collection.ui.CategoryRenameHandler;
import com.welderex.collection.ui.collection.ui.CollectionCategoryEditFragment;

import java.util.List;

/**
 * 选中点击事件
 */
public final class SelectionClickListener implements View.OnClickListener {
    public final int actionType;
    public final Object ownerArg;
    public final Object dataArg;
    public final Object contextArg;

    /**
     * Argument order differs from field order: the first goes to ownerArg, the second to dataArg,
     * actionType is third and the last goes to contextArg.
     */
    public SelectionClickListener(Object obj, Object obj2, int actionType, Object obj3) {
        this.actionType = actionType;
        ownerArg = obj;
        dataArg = obj2;
        contextArg = obj3;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0:
                final HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo item = (HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo) ownerArg;
                ModuleUserVipInfoFragment.PurchaseOptionsAdapter adapter = (ModuleUserVipInfoFragment.PurchaseOptionsAdapter) dataArg;
                ModuleUserVipInfoFragment fragment = (ModuleUserVipInfoFragment) contextArg;

                // Clicking an option that is already selected does nothing, so payment types are
                // not rebound.
                if (!item.getSelect()) {
                    List<HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo> data = adapter.getData();

                    for (HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo subInfo : data) {
                        // With options A, B, C and B selected, clicking C clears all three and
                        // then selects C alone.
                        subInfo.setSelect(false);
                    }

                    item.setSelect(true);
                    adapter.notifyDataSetChanged();

                    // Called after the adapter refresh, with the newly selected option.
                    fragment.bindPayTypes(item);
                }
                break;
            // Every actionType other than 0 takes this branch.
            default:
                CollectionCategoryEditFragment fragment2 = (CollectionCategoryEditFragment) ownerArg;
                FavoriteCategory category = (FavoriteCategory) dataArg;
                CollectionCategoryEditFragment.CategoryAdapter adapter2 = (CollectionCategoryEditFragment.CategoryAdapter) contextArg;

                // The string resource is passed as the dialog's text and the handler receives the
                // fragment, category and adapter.
                DictionaryPurchases.Launcher.showInputDialog(fragment2.getContext(), R.string.category_add_cateName_isNull,
                        new CategoryRenameHandler(fragment2, category, adapter2));
                break;
        }
    }
}
