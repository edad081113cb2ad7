package cn.telleto.android.digitize.module.home.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import appserver.PayApi
import cn.telleto.android.digitize.module.dict.ui.DictSteps
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.widgets.dialog.DialogPayCtypeSelector
import cn.telleto.android.digitize.widgets.dialog.DialogPurchase
import cn.telleto.android.digitize.widgets.dialog.DialogReadPurchase
import com.welderex.lib.lesson.LessonHost
import com.welderex.lib.lesson.LessonHost.idleUntil
import com.welderex.lib.lesson.LessonHost.tap
import com.welderex.media.components.WelderexVideoPlayerFragment
import com.welderex.media.player.WelderexVideoPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Explanation videos play from the server's VOD info; the VIP gate stays. */
@RunWith(RobolectricTestRunner::class)
class ExplanationVideoTest {

    /** The player state of the screen's video (3: playing) once the server's play info has come. */
    private fun Activity.videoPlays() = idleUntil {
        (this as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<WelderexVideoPlayerFragment>()
            .firstOrNull()?.view?.findViewById<WelderexVideoPlayer>(R.id.video_player)?.playerState == 3
    }

    /** A free micro-lesson plays (the micro-lesson screen is started as the host starts it); a paid one asks for the membership. */
    @Test
    fun microLessonPlaysAndPaidOneAsksForMembership() {
        LessonHost.start()
        val lessons = Intent().putExtra("extra_dtype", "5040").putExtra("extra_id", "5040")
        val micro = Robolectric.buildActivity(VideoMicrolessonActivity::class.java, lessons).setup().get()
        val player = tap(micro, "apple: a round fruit", 1) as VideoPlayerActivity1
        assertTrue(player.videoPlays())

        assertEquals(null, tap(micro, "book: pages to read", 1))
        idleUntil { micro.supportFragmentManager.fragments.any { it is DialogPurchase } }
        assertTrue(micro.supportFragmentManager.fragments.any { it is DialogPurchase })
    }

    /** A word's entry plays its explanation video, whose next, a video the membership holds, asks for the membership (立即购买 → 支付宝 orders it at its price); the server refuses to play that video. */
    @Test
    fun entryVideoPlaysAndMembersVideoIsRefused() {
        LessonHost.start()
        val search = Robolectric.buildActivity(WordSearchActivity::class.java).setup().get()
        val entry = DictSteps.openEntry(search, "587726900") { search.openWordByUwid("587726900") }
        val page = entry.requireActivity()
        fun video(vararg ids: String): VideoPlayerActivity {
            entry.jsInterface!!.videoPlayerDict("""{"data":{"dtype":"5040","wordId":"587726900","videoId":"${ids[0]}","canPlayVideoIds":[${ids.joinToString { "\"$it\"" }}]}}""")
            return DictSteps.follow(page, VideoPlayerActivity::class.java)
        }
        val first = video("vm1", "vm2")
        assertTrue(first.videoPlays())
        assertTrue(first.findViewById<View>(R.id.sb_progress).run { isShown && height > 0 && bottom <= first.window.decorView.height }) // the seek bar lies over the video
        first.findViewById<View>(R.id.iv_play_next).performClick()
        idleUntil { first.supportFragmentManager.findFragmentByTag("DialogReadPurchase") != null }
        fun ordered() = PayApi.orders.values.count { it.get("grant")?.asString == "4404224" && it.get("amount").asString == "68" }
        val orders = ordered()
        (first.supportFragmentManager.findFragmentByTag("DialogReadPurchase") as DialogReadPurchase).requireDialog().findViewById<View>(R.id.btn_purchase_buy).performClick()
        idleUntil { first.supportFragmentManager.findFragmentByTag("DialogPayCtypeSelector") != null }
        (first.supportFragmentManager.findFragmentByTag("DialogPayCtypeSelector") as DialogPayCtypeSelector).requireDialog().findViewById<View>(R.id.ali_pay).performClick()
        assertTrue(idleUntil { ordered() > orders })
        assertFalse(video("vm2").videoPlays())
    }
}
