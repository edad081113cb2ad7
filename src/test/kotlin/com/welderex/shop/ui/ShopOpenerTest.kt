package com.welderex.shop.ui

import android.content.Intent
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.InputKit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import welderex.hub.ShopJsBridge

@RunWith(RobolectricTestRunner::class)
class ShopOpenerTest {

    /**
     * Job 52, the shop's opener: a goods page (opened by its action, as a promotion of type 14 opens it) that the page
     * closes (ShopJsBridge.closeWindow, as the page calls it) goes back to the home with key_mall_home, and the home
     * opens the shop home.
     */
    @Test
    fun closingAGoodsPageOpensTheShopHome() {
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        val detail = InputKit.start(WelderexShopDetailActivity::class.java,
            Intent("action.dict.user.mall.detail").setPackage(main.packageName).putExtra("key_mall_goods_id", "1001"))
        ShopJsBridge(detail).closeWindow("{}")
        val home = shadowOf(detail).nextStartedActivity
        assertEquals("action.dict.home", home.action)
        assertTrue(detail.isFinishing)
        // the home is singleTask: it gets the intent as a new one
        ReflectionHelpers.callInstanceMethod<Unit>(main, "onNewIntent", ClassParameter.from(Intent::class.java, home))
        assertEquals(WelderexShopHomeActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }
}
