/*
 * When run, shows a mall dialog saying the order status could not be fetched, with the title,
 * message and button labels loaded from resources through the bridge's activity context. One
 * button is wired to an OrderListDialogAction and the refresh button to a DialogDismissCallback
 * that receives the bridge, the order id and the success callback.
 */
package welderex.hub;

import android.content.Context;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.welderex.shop.api.WelderexShopOrderModule;
import kotlin.jvm.internal.Intrinsics;

public final class OrderStatusErrorRunnable implements Runnable {
    public final ShopJsBridge bridge;
    public final String orderId;
    public final String successCallback;

    public OrderStatusErrorRunnable(ShopJsBridge bridge, String orderId, String successCallback) {
        this.bridge = bridge;
        this.orderId = orderId;
        this.successCallback = successCallback;
    }

    @Override
    public final void run() {
        ShopJsBridge shopJsBridge = this.bridge;
        Intrinsics.checkNotNullParameter(shopJsBridge, "this$0");
        String str = this.orderId;
        Intrinsics.checkNotNullParameter(str, "$orderId");
        String str2 = this.successCallback;
        Intrinsics.checkNotNullParameter(str2, "$successCallback");
        WelderexShopOrderModule welderexShopOrderModule = WelderexShopOrderModule.INSTANCE;
        Context context = shopJsBridge.getActivityContext();
        // Throws if the bridge has no activity context, so no dialog is shown in that case.
        Intrinsics.checkNotNull(context);
        welderexShopOrderModule.showMallCommonDialog(context, context.getString(R.string.title_dialog), context.getString(R.string.tips_get_order_status_error), context.getString(R.string.button_to_order_center), new OrderListDialogAction(shopJsBridge), context.getString(R.string.button_refresh), new DialogDismissCallback(shopJsBridge, str, str2), false);
    }
}
