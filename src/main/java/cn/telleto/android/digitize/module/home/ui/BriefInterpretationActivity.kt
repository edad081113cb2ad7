/*
 * Lets the user choose one of three display modes for brief definitions, stored through
 * PrefDelegate instead of a plain field. initViews attaches this activity as the click listener of
 * the three rows, sets the toolbar title and draws the check mark for the stored value. Each click
 * stores the new value, redraws the marks and sets an activity result that carries the value under
 * the "brief" extra.
 */
package cn.telleto.android.digitize.module.home.ui

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import welderex.hub.PrefDelegate

/**
 * 简言释义设置
 */
class BriefInterpretationActivity : BaseActivity(), View.OnClickListener {

    // 0: 中英, 1: 中文, 2: 英文
    private var briefInterpretation by PrefDelegate("072", 1)

    override fun getLayoutId() = R.layout.activity_brief_interpretation_layout

    override fun initViews() {
        findViewById<LinearLayout>(R.id.chinese_english).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.chinese).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.english).setOnClickListener(this)

        findViewById<TextView>(R.id.tv_toolbar_title).text = getString(R.string.word_define_show)
        //更新对号的显示
        updateCheckMarks()
    }

    override fun initData4() {

    }

    /**
     * 更新简言释义对号显示
     */
    fun updateCheckMarks() {
        // Exactly one check image is made visible and the other two are set to gone. A value
        // outside 0..2 matches no branch, so the images keep whatever visibility they already had.
        when (briefInterpretation) {
            0 -> {
                findViewById<ImageView>(R.id.chinese_english_check).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.chinese_check).visibility = View.GONE
                findViewById<ImageView>(R.id.english_check).visibility = View.GONE
            }
            1 -> {
                findViewById<ImageView>(R.id.chinese_english_check).visibility = View.GONE
                findViewById<ImageView>(R.id.chinese_check).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.english_check).visibility = View.GONE
            }
            2 -> {
                findViewById<ImageView>(R.id.chinese_english_check).visibility = View.GONE
                findViewById<ImageView>(R.id.chinese_check).visibility = View.GONE
                findViewById<ImageView>(R.id.english_check).visibility = View.VISIBLE
            }
        }
    }


    override fun onClick(v: View?) {
        val intent = Intent()
        val requestCode = 1122
        when (v?.id) {
            R.id.chinese_english -> {
                briefInterpretation = 0
                updateCheckMarks()
            }
            R.id.chinese -> {
                briefInterpretation = 1
                updateCheckMarks()
            }
            R.id.english -> {
                briefInterpretation = 2
                updateCheckMarks()
            }
        }
        // Runs after the when on every click, so a view with an unmatched or null id still sets
        // the result to the current stored value. For example, tapping the english row gives extra
        // brief = 2.
        intent.putExtra("brief", briefInterpretation)
        // The caller receives 1122 as the result code.
        setResult(requestCode, intent)
    }

}
