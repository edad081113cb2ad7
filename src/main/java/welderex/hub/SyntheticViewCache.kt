package welderex.hub

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment

// kotlin-android-extensions 生成的 findCachedViewById（_$_findCachedViewById）的替代：按 id 查找视图。
// 插件已移除，这里不做缓存，每次直接 findViewById。

fun Activity.findCachedViewById(id: Int): View? = findViewById(id)

fun Fragment.findCachedViewById(id: Int): View? = view?.findViewById(id)

fun View.findCachedViewById(id: Int): View? = findViewById(id)

fun Dialog.findCachedViewById(id: Int): View? = findViewById(id)
