/*
 * A centered loading dialog whose layout is inflated in onCreate, with its message view hidden and
 * emptied.
 */
package cn.telleto.android.digitize.widgets

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

class UiLoadingDialog(context: Context) : AppCompatDialog(context) {
    /**
     * Stays null until onCreate runs, so callers must not read it before the dialog is created.
     */
    var messageView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dialog_loading)
        window?.attributes?.gravity = Gravity.CENTER
        messageView = findViewById(R.id.tv_message)
        messageView!!.visibility = View.GONE
        messageView!!.text = ""
    }
}
