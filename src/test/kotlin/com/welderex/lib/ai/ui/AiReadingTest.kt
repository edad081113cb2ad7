package com.welderex.lib.ai.ui

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import cn.telleto.android.digitize.AppStart
import cn.telleto.android.digitize.InputKit
import com.welderex.lib.welderex_lib_ocr_recognition.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AiReadingTest {

    /** AI reading: the AI home's box opens the editor; an empty editor answers 内容不能为空; typed text goes on to the
     *  reading page with the text and the server's translation; the translation's action sends the sentences on to
     *  grammar analysis, which opens at the first. */
    @Test
    fun typedTextIsReadAndSentToGrammarAnalysis() {
        val app = AppStart.runToMainScreen { _, _ -> }.last()
        val home = InputKit.start(AiHomeDemoActivity::class.java, Intent(app, AiHomeDemoActivity::class.java))
        InputKit.idleUntil { home.node { it.text() == "输入或粘贴英文句子，AI帮你分析语法" } != null }
        home.click(home.node { it.text() == "输入或粘贴英文句子，AI帮你分析语法" }!!)
        val editor = InputKit.next(home, AiDetailEditActivity::class.java)

        val start = { editor.node { n -> n.config.contains(SemanticsActions.OnClick) && listOf(SemanticsProperties.Role, SemanticsProperties.ContentDescription, SemanticsProperties.EditableText).none { n.config.contains(it) } }!! }
        editor.click(start())
        InputKit.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast())

        editor.node { it.config.contains(SemanticsActions.SetText) }!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("I eat an apple every day. Happy birds go home."))
        InputKit.pass(300)
        editor.click(start())
        InputKit.idleUntil { InputKit.composeTexts(editor.window.decorView).any { it.startsWith("I / eat / an / apple / every / day") } }
        val shown = InputKit.composeTexts(editor.window.decorView)
        assertTrue(shown.toString(), shown.any { it.startsWith("I eat an apple every day") } && shown.any { it.startsWith("I / eat / an / apple / every / day") })

        editor.click(editor.node { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("更多功能") == true }!!)
        val analysis = InputKit.next(editor, GrammaticalAnalysisActivity::class.java)
        val text = { id: Int -> analysis.findViewById<TextView>(id).text.toString() }
        InputKit.idleUntil { text(R.id.tv_grammatical_analysis_content).isNotEmpty() }
        assertEquals(arrayListOf("I eat an apple every day.", "Happy birds go home."), analysis.intent.getStringArrayListExtra("extra_sentence_list"))
        assertEquals("1. I\n2. eat\n3. an\n4. apple\n5. every\n6. day\n", text(R.id.tv_grammatical_analysis_content))
        InputKit.settle()
    }

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    private fun Activity.node(match: (SemanticsNode) -> Boolean): SemanticsNode? {
        fun find(node: SemanticsNode): SemanticsNode? = node.takeIf(match) ?: node.children.firstNotNullOfOrNull(::find)
        return InputKit.views(window.decorView).filterIsInstance<ViewRootForTest>().firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /** Taps [node] (or the nearest node above it that takes a tap) and lets the app run. */
    private fun Activity.click(node: SemanticsNode) {
        generateSequence(node) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }.config[SemanticsActions.OnClick].action!!.invoke()
        InputKit.pass(300)
    }
}
