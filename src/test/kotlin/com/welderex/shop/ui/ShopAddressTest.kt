package com.welderex.shop.ui

import android.os.Looper
import android.view.View
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import appserver.ShopApi
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.InputKit
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.account.ui.AccountCentreTest
import com.welderex.account.ui.SignIn
import com.welderex.framework.api.WelderexAppAccountApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class ShopAddressTest {

    /** The Compose nodes of every window shown (the screen, its dialogs and drop-down menus). */
    internal fun nodes(): List<SemanticsNode> {
        Snapshot.sendApplyNotifications()
        val global = ReflectionHelpers.callStaticMethod<Any>(Class.forName("android.view.WindowManagerGlobal"), "getInstance")
        return ReflectionHelpers.getField<List<View>>(global, "mViews").toList().flatMap { InputKit.views(it).toList() }
            .filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
    }

    internal fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList() }

    internal fun tap(text: String) {
        var node: SemanticsNode? = nodes().last { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        while (node!!.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node.config[SemanticsActions.OnClick].action!!.invoke()
        AppStart.idleUntil(1) { false }
    }

    /** Picks [option] of the drop-down menu [field] opens (an open menu's popup polls its place every frame: the main loop never idles). */
    internal fun pick(field: String, option: String) {
        var node: SemanticsNode? = nodes().last { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == field } == true }
        while (node!!.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node.config[SemanticsActions.OnClick].action!!.invoke()
        repeat(100) { shadowOf(Looper.getMainLooper()).runOneTask() }
        tap(option)
    }

    /** Types [text] into the field labelled [label]. */
    internal fun fill(label: String, text: String) {
        nodes().first { n -> n.config.getOrNull(SemanticsActions.SetText) != null && n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        AppStart.idleUntil(1) { false }
    }

    internal fun shows(text: String) = AppStart.idleUntil { texts().any { it.contains(text) } }

    /**
     * Addresses: the account centre's address management lists the signed-in user's addresses from the server;
     * one added (region picked from ChinaCitys.json), edited and deleted there is kept by the server and the list shows it.
     */
    @Test
    fun addressesAreAddedEditedAndDeletedThroughTheServer() {
        val main = AppStart.runToMainScreen { _, _ -> }.last()
        SignIn.asNewUser(main)
        val held = ShopApi.addresses(WelderexAppAccountApi.currentLoginUserUid)
        val centre = AccountCentreTest.openCentre(main)
        centre.findViewById<View>(R.id.item_login_address_management).performClick()
        Robolectric.buildActivity(WelderexShopAddressActivity::class.java, shadowOf(centre).nextStartedActivity).setup()
        assertTrue(shows("暂无收货地址"))

        tap("新增收货地址")
        fill("收货人", "张三")
        fill("手机号码", "13812345678")
        pick("请选择省份", "广东省")
        pick("请选择城市", "广州市")
        pick("请选择区县", "天河区")
        fill("详细地址", "天河路100号")
        tap("保存")
        assertTrue(shows("广东省广州市天河区天河路100号"))
        assertEquals("天河路100号", held.entrySet().single().value.asJsonObject.get("details").asString)

        tap("编辑")
        fill("详细地址", "天河路200号")
        tap("保存")
        assertTrue(shows("广东省广州市天河区天河路200号"))
        assertEquals("天河路200号", held.entrySet().single().value.asJsonObject.get("details").asString)

        tap("删除"); tap("确定")
        assertTrue(shows("暂无收货地址"))
        assertEquals(0, held.size())
    }
}
