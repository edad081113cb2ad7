/*
 * Shows a centered loading dialog in the loading style, with cancelability set once at
 * construction; the message text view is filled in onCreate and hidden when the message is empty.
 */
package com.welderex.framework.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

class BaseLoadingDialog(
  context: Context,
  private val message: String,
  cancelable: Boolean
) : AppCompatDialog(context, R.style.com_welderex_hub_dialog_loading) {
  @JvmField internal var messageView: TextView? = null
  init {
    setCancelable(cancelable)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.base_layout_dialog_loading)
    window?.attributes?.gravity = Gravity.CENTER
    messageView = findViewById(R.id.tv_message)
    // The view is looked up after setContentView, so messageView stays null until onCreate runs.
    messageView?.visibility = if (message.isNotEmpty()) View.VISIBLE else View.GONE
    messageView?.text = if (message.isNotEmpty()) message else ""
  }
}
