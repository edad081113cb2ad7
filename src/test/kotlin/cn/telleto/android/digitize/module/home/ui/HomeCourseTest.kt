package cn.telleto.android.digitize.module.home.ui

import android.content.Intent
import android.os.Parcel
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appserver.PayApi
import cn.telleto.android.digitize.module.dict.ui.DictSteps
import cn.telleto.android.digitize.module.dict.ui.DictSteps.serve
import cn.telleto.android.digitize.module.purchase.ui.ProductPurchaseActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.ChineseExplainContentInfo
import cn.telleto.android.digitize.pojo.ChineseExplainContentWord
import cn.telleto.android.digitize.pojo.HomeModuleChineseExplainInfo
import cn.telleto.android.digitize.widgets.dialog.DialogPayCtypeSelector
import cn.telleto.android.digitize.widgets.dialog.DialogReadPurchase
import com.alipay.sdk.app.PayTask
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.lib.lesson.LessonHost
import com.welderex.lib.lesson.LessonHost.idleUntil
import com.welderex.lib.lesson.LessonHost.tap
import com.welderex.lib.lesson.LessonHost.text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The home course modules of the lesson packs (the course list is started as the host starts it: nothing in the app does). */
@RunWith(RobolectricTestRunner::class)
class HomeCourseTest {

    /** The course list shows the courses' intro info (the micro-lessons' intro info is their screens', not a course's); the video course shows its lessons and its pack's intro, and an unpaid lesson asks for the purchase, bought through the pay types offered (by a member, who bought the membership the dialog offers, at the member price) and opened once paid. */
    @Test
    fun courseListOpensModulesWithIntroListsAndTheirGate() {
        val list = courseList("5017", "5011")
        idleUntil { text(list.window.decorView, "Ms Lee") != null }
        assertNotNull(text(list.window.decorView, "Write every letter, then join them"))
        assertNotNull(text(list.window.decorView, "The stories behind English idioms"))
        assertNotNull(text(list.window.decorView, "已学0/2")) // the story course's row: its 2 stories

        val course = tap(list, "Handwriting course", 2) as HomeModuleWanXianChuActivity
        idleUntil { text(course.window.decorView, "Joining letters") != null }
        assertEquals("Handwriting course", course.findViewById<TextView>(R.id.tv_toolbar_title).text.toString())
        assertNotNull(text(course.window.decorView, "已学0节，更新3节"))
        course.findViewById<View>(R.id.rb_intro).performClick()
        assertTrue(course.findViewById<View>(R.id.fl_intro).isShown)
        assertTrue(course.introWebView!!.serve("https://localhost/html/intro.html").contains("write every letter of the alphabet"))

        course.findViewById<View>(R.id.rb_index).performClick()
        assertEquals(null, tap(course, "Letters a to m", 2))
        idleUntil { course.supportFragmentManager.findFragmentByTag("DialogReadPurchase") != null }
        assertTrue(course.supportFragmentManager.findFragmentByTag("DialogReadPurchase") is DialogReadPurchase)
        assertEquals("立即购买", (course.supportFragmentManager.findFragmentByTag("DialogReadPurchase") as DialogReadPurchase).requireDialog().findViewById<TextView>(R.id.btn_purchase_buy).text.toString())
        assertEquals("¥30（会员价¥15）", (course.supportFragmentManager.findFragmentByTag("DialogReadPurchase") as DialogReadPurchase).requireDialog().findViewById<TextView>(R.id.tv_limit_price).text.toString())

        // 立即购买 → the pay types → 支付宝: the order is made at the server and left unpaid (the cashier's payer leaves); the unit stays shut
        val cancelled = ordersOf("cancelled")
        buyWithAlipay(course)
        assertTrue(idleUntil { ordersOf("cancelled") > cancelled })
        assertTrue(ShadowToast.showedToast("正在创建订单…"))
        assertFalse(WelderexAppAuthApi.isAuthorize("5017", false))
        assertEquals("30", lastOrder().get("amount").asString)

        // the dialog's 开通会员: the member centre's first plan, paid by the test, makes the user a member
        assertEquals(null, tap(course, "Letters a to m", 2))
        idleUntil { course.supportFragmentManager.findFragmentByTag("DialogReadPurchase") != null }
        (course.supportFragmentManager.findFragmentByTag("DialogReadPurchase") as DialogReadPurchase).requireDialog().findViewById<View>(R.id.btn_purchase_vip).performClick()
        val centre = DictSteps.follow(course, ProductPurchaseActivity::class.java)
        idleUntil { (centre.findViewById<RecyclerView>(R.id.purchase_options_recycle_view).adapter?.itemCount ?: 0) > 0 }
        centre.findViewById<View>(R.id.iv_member_service_status).performClick()
        Thread.sleep(2000) // the pay button takes one tap in two seconds
        PayTask.payNextOrder()
        centre.findViewById<View>(R.id.tv_purchase_commit).performClick()
        assertTrue(idleUntil { WelderexAppAuthApi.isAuthorize("4404224", false) })

        // paid (the test as the payer) by the member through the dialog's member button: at the member price, the grant is held and the unit opens
        Thread.sleep(2000)
        PayTask.payNextOrder()
        assertEquals(null, tap(course, "Letters a to m", 2))
        buyWithAlipay(course, R.id.btn_purchase_vip)
        assertTrue(idleUntil { WelderexAppAuthApi.isAuthorize("5017", false) })
        assertEquals("15", lastOrder().get("amount").asString)
        assertTrue(tap(course, "Letters a to m", 2) is VideoPlayerActivity)
    }

    private fun ordersOf(status: String) = PayApi.orders.values.count { it.get("grant")?.asString == "5017" && it.get("status").asString == status }

    private fun lastOrder() = PayApi.orders.values.filter { it.get("grant")?.asString == "5017" }.maxBy { it.get("order_id").asString.toLong() }

    /** In the shown purchase dialog, its [button] (立即购买; a member's 续费会员), then 支付宝 in the pay types offered. */
    private fun buyWithAlipay(course: HomeModuleWanXianChuActivity, button: Int = R.id.btn_purchase_buy) {
        idleUntil { course.supportFragmentManager.findFragmentByTag("DialogReadPurchase") != null }
        (course.supportFragmentManager.findFragmentByTag("DialogReadPurchase") as DialogReadPurchase).requireDialog().findViewById<View>(button)
            .run { assertTrue(isShown && height > 0); performClick() }
        idleUntil { course.supportFragmentManager.findFragmentByTag("DialogPayCtypeSelector") != null }
        val picker = (course.supportFragmentManager.findFragmentByTag("DialogPayCtypeSelector") as DialogPayCtypeSelector).requireDialog()
        assertTrue(picker.findViewById<TextView>(R.id.ali_pay).run { isShown && height > 0 })
        picker.findViewById<View>(R.id.ali_pay).performClick()
    }

    /** The story course (a web module) loads its pack's list page, filled with the day's recommendation the page reads. */
    @Test
    fun storyCourseLoadsItsListPage() {
        val list = courseList("5011")
        val stories = LessonHost.create(list, LessonHost.press(list, "Idiom stories", 2)!!).create().get() as HomeModuleIdiomStoryWebActivity
        val web = stories.webView!!
        // (the page's own calls on resume replace the last URL)
        idleUntil { shadowOf(web).lastLoadedUrl != null }
        assertEquals("https://localhost/html/list.html", shadowOf(web).lastLoadedUrl)
        val page = web.serve("https://localhost/html/list.html")
        assertTrue(page, page.contains("<li id=\"s1\">Break the ice</li>") && page.contains("var params = {\"today_recommend_id\":\"\"}"))
    }

    /** A course module with its content entries, passed in an Intent extra, keeps its entries' words and ids. */
    @Test
    fun courseModulePassedInAnIntentKeepsItsEntries() {
        val module = HomeModuleChineseExplainInfo().apply {
            title = "Word meanings"
            feature = listOf("examples")
            content = listOf(ChineseExplainContentInfo().apply {
                subcont = listOf(ChineseExplainContentWord().apply { id = "7"; word = "ice" })
            })
        }
        val parcel = Parcel.obtain()
        parcel.writeBundle(Intent().putExtra("extra_module", module).extras)
        parcel.setDataPosition(0)
        val passed = parcel.readBundle(HomeModuleChineseExplainInfo::class.java.classLoader)!!
            .getParcelable<HomeModuleChineseExplainInfo>("extra_module")!!
        parcel.recycle()
        assertEquals(hashMapOf("7" to "ice"), passed.getChildTitleMap())
        assertEquals(listOf("7") to listOf("examples"), passed.getAllChildsIds() to passed.feature)
    }

    /** Starts the app and the course list of these packs as the host starts it. */
    private fun courseList(vararg dtypes: String): HomeLessonListActivity {
        LessonHost.start()
        val courses = Intent().putStringArrayListExtra("extra_dtype_list", arrayListOf(*dtypes))
        return Robolectric.buildActivity(HomeLessonListActivity::class.java, courses).setup().get()
    }
}
