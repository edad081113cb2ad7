package com.welderex.lib.lesson.module.unitlist

import android.content.Intent
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.repo.media.AppMediaClient
import com.welderex.framework.repo.media.AppMediaService
import com.welderex.lib.lesson.LessonHost
import com.welderex.lib.lesson.LessonHost.idleUntil
import com.welderex.lib.lesson.LessonHost.tap
import com.welderex.lib.lesson.LessonHost.text
import com.welderex.lib.lesson.repo.media.LessonMediaPlayActivity
import com.welderex.lib.lesson.repo.media.LessonPdfShowActivity
import com.welderex.lib.lesson.repo.media.LessonQuizActivity
import com.welderex.lib.lesson.repo.media.LessonVideoPlayFragment
import com.welderex.lib.lesson.repo.media.MediaBottomMenuDialog
import cn.telleto.android.digitize.InputKit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A course's units (the course screen is started as the host starts it: nothing in the app does). */
@RunWith(RobolectricTestRunner::class)
class LessonCourseTest {

    @After
    fun settle() = InputKit.settle()

    private lateinit var service: AppMediaService

    /** The course the server holds under dtype 5243, opened on its unit list. */
    private fun openCourse(): LessonUnitListActivity {
        service = LessonHost.start()[AppMediaService::class.java] as AppMediaService
        val course = Robolectric.buildActivity(LessonUnitListActivity::class.java, Intent().putExtra("extra_key_dtype", "5243")).setup().get()
        idleUntil { text(course.window.decorView, "Hello and goodbye") != null }
        return course
    }

    /** An audio unit plays in the media service with its notification; the notification's pause and next change the player. */
    @Test
    fun audioUnitPlaysAndItsNotificationControlsIt() {
        val course = openCourse()
        val page = tap(course, "Hello and goodbye", 1) as LessonMediaPlayActivity
        assertTrue(idleUntil { service.player?.playerState == 3 })
        assertEquals("k1", AppMediaClient.getInstance().mediaInfo?.kcId)
        assertNotNull(text(page.window.decorView, "Hello!"))

        // The playing lesson's notification, as the system shows it
        val notice = shadowOf(service).lastForegroundNotification.contentView.apply(service, FrameLayout(service))
        assertNotNull(shadowOf(service).lastForegroundNotification.bigContentView.apply(service, FrameLayout(service)).findViewById<View>(R.id.iv_media_play_expand))
        notice.findViewById<View>(R.id.iv_media_play).performClick()
        assertTrue(idleUntil { service.player?.playerState == 4 && AppMediaClient.getInstance().isPaused })
        notice.findViewById<View>(R.id.iv_media_next).performClick()
        assertTrue(idleUntil { AppMediaClient.getInstance().mediaInfo?.kcId == "k2" })
    }

    /** A started audio unit is published to the session as playing, offering pause (controllers and the notification read it). */
    @Test
    fun startedAudioUnitIsPublishedAsPlaying() {
        tap(openCourse(), "Hello and goodbye", 1)
        assertTrue(idleUntil { service.player?.playerState == 3 })
        val state = service.mediaSession!!.controller.playbackState
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state.state)
        assertEquals(PlaybackStateCompat.ACTION_PAUSE, state.actions)
    }

    /** A video unit plays on its page. */
    @Test
    fun videoUnitPlays() {
        val page = tap(openCourse(), "At the station", 1) as LessonMediaPlayActivity
        val video = { page.supportFragmentManager.fragments.filterIsInstance<LessonVideoPlayFragment>().firstOrNull() }
        assertTrue(idleUntil { video()?.player?.playerState == 3 })
        assertTrue(page.findViewById<View>(R.id.video_player_surface).run { isShown && height > 0 && bottom <= page.window.decorView.height })
        assertNotNull(text(page.window.decorView, "At the station"))
    }

    /** The video's speed menu, open when the system recreates the screen, is recreated with it. */
    @Test
    fun openSpeedMenuSurvivesRecreation() {
        val course = openCourse()
        val screen = LessonHost.create(course, LessonHost.press(course, "At the station", 1)!!).setup()
        val video = { (screen.get() as LessonMediaPlayActivity).supportFragmentManager.fragments.filterIsInstance<LessonVideoPlayFragment>().first() }
        assertTrue(idleUntil { video().player.playerState == 3 })
        video().requireView().findViewById<View>(R.id.tv_video_speed).performClick()
        assertTrue(idleUntil { video().childFragmentManager.findFragmentByTag("MediaBottomMenuDialog") != null })
        screen.recreate()
        assertTrue(idleUntil { video().childFragmentManager.findFragmentByTag("MediaBottomMenuDialog") is MediaBottomMenuDialog })
    }

    /** Image-text, PDF and quiz units open with their content; a quiz answer is scored. */
    @Test
    fun pictureHandoutAndQuizUnitsOpenAndTheQuizIsScored() {
        val course = openCourse()
        val pictures = tap(course, "Picture talk", 1)!!
        assertTrue(idleUntil { pictures.findViewById<View>(R.id.iv_image)?.isShown == true })
        val handout = tap(course, "Greetings handout", 1) as LessonPdfShowActivity
        assertTrue(idleUntil { handout.binding.pdfView.pageCount == 1 })

        val quiz = tap(course, "Greetings quiz", 1) as LessonQuizActivity
        idleUntil { text(quiz.window.decorView, "Table") != null }
        (text(quiz.window.decorView, "Table") as CheckBox).isChecked = true
        text(quiz.window.decorView, "提交")!!.performClick()
        idleUntil { false }
        val background = { option: String -> shadowOf(text(quiz.window.decorView, option)!!.background).createdFromResId }
        assertEquals(R.drawable.bg_quiz_option_wrong, background("Table"))
        assertEquals(R.drawable.bg_quiz_option_right_missing, background("Hello"))
        listOf(pictures, quiz).forEach { assertTrue(it.findViewById<View>(R.id.iv_action_back).run { width > 0 && performClick() } && it.isFinishing) }
    }

    /** A unit of a paid part: the server refuses its play info until the course is bought, and nothing plays. */
    @Test
    fun paidUnitIsRefused() {
        val course = openCourse()
        text(course.window.decorView, "Unit 2 Travel")!!.performClick()
        tap(course, "Buying a ticket", 1)
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "purchase the course to play this lesson" })
        assertNotEquals(3, service.player?.playerState)
    }

    /** The lessons of the unit list on [course], as select all marks them. */
    private fun lessons(course: LessonUnitListActivity) =
        course.supportFragmentManager.fragments.filterIsInstance<LessonUnitListFragment>().single().unitAdapter.data.orEmpty().flatMap {
            when (it.getBeanType()) { 300 -> it.children.orEmpty(); 200 -> listOf(it); else -> emptyList() }
        }

    /** Select all in a batch edit that follows a cancelled one selects every lesson again. */
    @Test
    fun selectAllWorksAgainAfterACancelledEdit() {
        val course = openCourse()
        repeat(2) {
            course.setEditMode(false, true)
            course.findViewById<View>(R.id.tv_action_select_all).performClick()
            assertTrue(lessons(course).isNotEmpty() && lessons(course).all { it.isSelected })
            course.findViewById<View>(R.id.tv_action_cancel).performClick()
            Thread.sleep(300) // the select-all tap ignores a second tap within 200 ms
        }
    }
}
