package welderex.hub

import android.view.View

/** 设置点击事件 */
fun View.clickListener(action: (View) -> Unit) = setOnClickListener { action(it) }
