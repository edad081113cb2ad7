package com.welderex.lib.ai.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.InputKit
import com.welderex.lib.welderex_lib_ocr_recognition.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AiGrammarTest {

    /** The AI home shows in its host; a sentence sent for grammar analysis shows the server's translation and analysis; the next sentence shows its own. */
    @Test
    fun sentenceShowsServersAnalysis() {
        val app = AppStart.runToMainScreen { _, _ -> }.last()
        val home = InputKit.start(AiHomeDemoActivity::class.java, Intent(app, AiHomeDemoActivity::class.java))
        InputKit.idleUntil { InputKit.composeTexts(home.window.decorView).contains("AI-翻译") }
        assertTrue(InputKit.composeTexts(home.window.decorView).containsAll(listOf("AI-畅学", "AI-翻译", "AI-查词")))

        val analysis = InputKit.start(GrammaticalAnalysisActivity::class.java, Intent(app, GrammaticalAnalysisActivity::class.java)
            .putExtra("extra_sentence_list_index", 0).putStringArrayListExtra("extra_sentence_list", arrayListOf("I like green apples.", "Birds sing.")))
        val text = { id: Int -> analysis.findViewById<TextView>(id).text.toString() }
        InputKit.idleUntil { text(R.id.tv_translate_result).isNotEmpty() && text(R.id.tv_grammatical_analysis_content).isNotEmpty() }
        assertEquals("I / like / green / apples", text(R.id.tv_translate_result))
        assertEquals("1. I\n2. like\n3. green\n4. apples\n", text(R.id.tv_grammatical_analysis_content))

        val tags = analysis.findViewById<RecyclerView>(R.id.recycle_view_recommend)
        InputKit.idleUntil { tags.childCount > 1 }
        assertTrue(tags.isShown && tags.getChildAt(1).run { width > 0 && top == tags.getChildAt(0).top }) // the tags lie side by side (each took a line)
        assertTrue(listOf(R.id.tv_translate_result, R.id.iv_toolbar_right2).all { analysis.findViewById<View>(it).run { isShown && width > 0 && bottom <= analysis.window.decorView.height } })
        analysis.findViewById<View>(R.id.iv_toolbar_right2).performClick()
        val page = { analysis.supportFragmentManager.fragments.filterIsInstance<GrammaticalAnalysisFragment>()
            .firstOrNull { it.arguments?.getString("extra_sentence") == "Birds sing." && it.view != null }?.binding?.tvGrammaticalAnalysisContent?.text?.toString().orEmpty() }
        InputKit.idleUntil { page().isNotEmpty() }
        assertEquals("1. Birds\n2. sing\n", page())
    }

    /** Once the server's translation of the sentence has come, its loading mark is gone. */
    @Test
    fun translationEndsItsLoadingMark() {
        val app = AppStart.runToMainScreen { _, _ -> }.last()
        val analysis = InputKit.start(GrammaticalAnalysisActivity::class.java, Intent(app, GrammaticalAnalysisActivity::class.java)
            .putExtra("extra_sentence_list_index", 0).putStringArrayListExtra("extra_sentence_list", arrayListOf("I like green apples.")))
        val loading = analysis.findViewById<View>(R.id.skv_translate_loading)
        InputKit.idleUntil { analysis.findViewById<TextView>(R.id.tv_translate_result).text.isNotEmpty() && !loading.isShown }
        assertEquals("I / like / green / apples", analysis.findViewById<TextView>(R.id.tv_translate_result).text.toString())
        assertFalse(loading.isShown)
    }
}
