/*
 * Lets the user tick three checkbox options in a small undimmed popup placed at coordinates taken
 * from the arguments. The ticked option ids are kept as a set through PrefDelegate. initViews
 * ticks the boxes for stored ids before it attaches listeners, and onActivityCreated positions the
 * window. Each change rewrites the set and closes the popup.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.compose.runtime.internal.StabilityInferred
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import welderex.hub.PrefDelegate
import kotlin.Triple

/**
 * 我的收藏排序方式选择菜单
 */
@Deprecated(message = "old chinese dict use", level = DeprecationLevel.WARNING)
@StabilityInferred(parameters = 0)
class DialogCollectionCheckSort : BaseDialogFragment(), CompoundButton.OnCheckedChangeListener {
    // 缓存已查找过的视图
    private val viewCache = LinkedHashMap<Int, View>()

    /**
     * Reads and writes go through PrefDelegate under key 049_1. Changes are made by assigning a
     * new set, as onCheckedChanged does.
     */
    private var checkType: Set<Int> by PrefDelegate("049_1", setOf(10017, 10018, 10019))

    var xOffset: Int? = null
    var yOffset: Int? = null

    override fun getWindowParams(): Triple<Int, Int, Float?>? {
        return null
    }

    override fun getLayoutId(): Int = R.layout.dialog_collection_check_sort_layout

    override fun initViews() {
        // Boxes are ticked before listeners are attached, so restoring the stored state does not
        // run onCheckedChanged, which would rewrite the set and dismiss. Ids other than the three
        // known ones are skipped.
        for (id in checkType) {
            when (id) {
                10017 -> findCachedView<AppCompatCheckBox>(R.id.fanti_cb)!!.apply {
                    isChecked = true
                }

                10018 -> findCachedView<AppCompatCheckBox>(R.id.pinyin_cb)!!.apply {
                    isChecked = true
                }

                10019 -> findCachedView<AppCompatCheckBox>(R.id.define_cb)!!.apply {
                    isChecked = true
                }
            }
        }
        findCachedView<AppCompatCheckBox>(R.id.fanti_cb)!!.apply {
            setOnCheckedChangeListener(this@DialogCollectionCheckSort)
        }
        findCachedView<AppCompatCheckBox>(R.id.pinyin_cb)!!.apply {
            setOnCheckedChangeListener(this@DialogCollectionCheckSort)
        }
        findCachedView<AppCompatCheckBox>(R.id.define_cb)!!.apply {
            setOnCheckedChangeListener(this@DialogCollectionCheckSort)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T? {
        var cached = viewCache[id]
        if (cached == null) {
            cached = view?.findViewById(id)
            if (cached != null) {
                viewCache[id] = cached
            }
        }
        return cached as T?
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog!!.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // 设置进入和推出动画
            setWindowAnimations(R.style.ui_style_anim_dialog_fragment)
            // 传递布局参数
            val params = attributes
            // With START or TOP gravity, x and y count from the top start corner. Both offsets
            // must have been set in onCreate, or the !! below throws.
            params.gravity = Gravity.START or Gravity.TOP
            params.width = WindowManager.LayoutParams.WRAP_CONTENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.dimAmount = 0f
            // 55 pixels are taken off the given y: a yOffset of 300 places the window at 245.
            params.y = yOffset!!-55
            params.x = xOffset!!
            attributes = params
        }
    }

    override fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val arguments = arguments
        if (arguments != null) {
            xOffset = arguments.getInt("xOffset", 0)
            yOffset = arguments.getInt("yOffset", 0)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val type = when (buttonView?.id) {
            R.id.fanti_cb -> 10017
            R.id.pinyin_cb -> 10018
            R.id.define_cb -> 10019
            else -> null
        }
        if (type != null) {
            // With {10017, 10018, 10019}, unticking pinyin_cb stores {10017, 10019}, and ticking
            // it again adds 10018 back.
            checkType = if (isChecked) checkType + type else checkType - type
        }
        // Any change closes the popup, so only one option changes per opening.
        dismiss()
    }
}
