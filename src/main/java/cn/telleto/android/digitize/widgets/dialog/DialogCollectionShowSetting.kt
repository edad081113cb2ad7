/*
 * Shows a full-width panel at the bottom of the screen, with rows whose eye icons act as on/off
 * toggles for ids 10017 to 10020. The row labels depend on type. onCreate picks the starting set,
 * and initViews sets row visibility, labels and icons from it. onClick flips one entry in
 * toggleStates per tap and reports the key and its new state through onToggleChanged. The flipped
 * states are not written to either stored key here.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.graphics.drawable.DrawableCompat
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.log.api.WelderexLogApi
import welderex.hub.GalleryClickListener
import welderex.hub.PrefDelegate
import kotlin.Triple

/**
 * 我的收藏设置显示内容菜单
 */
@StabilityInferred(parameters = 0)
class DialogCollectionShowSetting : BaseDialogFragment(), View.OnClickListener {
    companion object

    // 缓存已查找过的视图
    private val viewCache = LinkedHashMap<Int, View>()

    private var checkType: Set<Int> by PrefDelegate("049_2", setOf(10018, 10019, 10020))
    /**
     * When non-null it replaces checkType as the starting set in initViews. It stays null unless
     * onCreate takes the non-1 branch.
     */
    private var shownType: Set<Int>? = null

    /**
     * Receives the key and its state after the flip, such as (10019, false) when a define row that
     * was on is tapped.
     */
    var onToggleChanged: ((Int, Boolean) -> Unit)? = null
    var type: Int? = null
    /**
     * Holds the current on/off state per key. initViews fills all four keys, and onClick reads
     * them with !!.
     */
    private val toggleStates = hashMapOf<Int, Boolean>()

    override fun getWindowParams(): Triple<Int, Int, Float?>? {
        return null
    }

    override fun getLayoutId(): Int = R.layout.dialog_collection_show_setting_layout

    override fun initViews() {
        // Both branches show and hide the same rows; only the three label strings differ. The
        // fanti row is hidden either way, so 10017 can start on but cannot be tapped.
        when (type) {
            1 -> {
                findCachedView<RelativeLayout>(R.id.zici_ll)!!.visibility = View.VISIBLE
                findCachedView<RelativeLayout>(R.id.pinyin_ll)!!.visibility = View.VISIBLE
                findCachedView<View>(R.id.pinyin_divider)!!.visibility = View.VISIBLE
                findCachedView<RelativeLayout>(R.id.fanti_ll)!!.visibility = View.GONE
                findCachedView<View>(R.id.fanti_divider)!!.visibility = View.GONE
                findCachedView<RelativeLayout>(R.id.define_ll)!!.visibility = View.VISIBLE
                findCachedView<View>(R.id.define_divider)!!.visibility = View.VISIBLE
                findCachedView<TextView>(R.id.zici_word)!!.text = getString(R.string.title_word)
                findCachedView<TextView>(R.id.pinyin_word)!!.text = getString(R.string.phonetic_symbol)
                findCachedView<TextView>(R.id.define_word)!!.text = getString(R.string.interpretation)
            }
            else -> {
                findCachedView<RelativeLayout>(R.id.zici_ll)!!.visibility = View.VISIBLE
                findCachedView<RelativeLayout>(R.id.pinyin_ll)!!.visibility = View.VISIBLE
                findCachedView<View>(R.id.pinyin_divider)!!.visibility = View.VISIBLE
                findCachedView<RelativeLayout>(R.id.fanti_ll)!!.visibility = View.GONE
                findCachedView<View>(R.id.fanti_divider)!!.visibility = View.GONE
                findCachedView<RelativeLayout>(R.id.define_ll)!!.visibility = View.VISIBLE
                findCachedView<View>(R.id.define_divider)!!.visibility = View.VISIBLE
                findCachedView<TextView>(R.id.zici_word)!!.text = getString(R.string.title_other)
                findCachedView<TextView>(R.id.pinyin_word)!!.text = getString(R.string.other_phonetic)
                findCachedView<TextView>(R.id.define_word)!!.text = getString(R.string.other_interpretation)
            }
        }

        // 初始化所有开关为关闭状态
        toggleStates[10017] = false
        // Every key gets an entry before any click listener exists, so the !! reads in onClick
        // always find a value.
        toggleStates[10018] = false
        toggleStates[10019] = false
        toggleStates[10020] = false

        // 设置选中的开关状态并更新 UI
        for (id in shownType ?: checkType) {
            when (id) {
                10017 -> {
                    updateToggleIcon(findCachedView<ImageView>(R.id.fanti_toggle), true)
                    toggleStates[10017] = true
                }
                10018 -> {
                    updateToggleIcon(findCachedView<ImageView>(R.id.pinyin_toggle), true)
                    toggleStates[10018] = true
                }
                10019 -> {
                    updateToggleIcon(findCachedView<ImageView>(R.id.define_toggle), true)
                    toggleStates[10019] = true
                }
                10020 -> {
                    updateToggleIcon(findCachedView<ImageView>(R.id.zici_toggle), true)
                    toggleStates[10020] = true
                }
            }
        }

        // 设置点击事件
        findCachedView<RelativeLayout>(R.id.fanti_ll)!!.setOnClickListener(this)
        findCachedView<RelativeLayout>(R.id.pinyin_ll)!!.setOnClickListener(this)
        findCachedView<RelativeLayout>(R.id.define_ll)!!.setOnClickListener(this)
        findCachedView<RelativeLayout>(R.id.zici_ll)!!.setOnClickListener(this)

        // The confirm button is not handled by onClick; its clicks go to GalleryClickListener
        // instead.
        findCachedView<TextView>(R.id.confirm_btn)!!.setOnClickListener(GalleryClickListener(this,1))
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

    /**
     * 更新 ImageView 的状态（打开/关闭）
     */
    fun updateToggleIcon(imageView: ImageView?, isOn: Boolean) {
        // The icon and tint are chosen together from isOn, so the image and colour always match
        // the state. A null view does nothing.
        if (imageView == null) return
        val eyeColor = if (isOn) {
            imageView.setImageResource(R.drawable.ic_eyes)
            getColorRes(R.color.theme_color)
        } else {
            imageView.setImageResource(R.drawable.ic_eye_closed)
            getColorRes(R.color.base_gray)
        }
        // A failure while tinting is logged and not rethrown, so the icon is changed but keeps its
        // own colour.
        try {
            imageView.drawable?.let {
                DrawableCompat.setTint(it, eyeColor)
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(logTag, e)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog!!.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setWindowAnimations(R.style.ui_style_anim_dialog_fragment)
            val params = attributes
            // The panel is full width and anchored to the bottom, with the content behind it
            // dimmed by 0.6.
            params.gravity = Gravity.BOTTOM
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.dimAmount = 0.6f
            attributes = params
        }
    }

    override fun initData() {
    }

    /**
     * Each branch does the same for its own key: invert the state, redraw that row's icon to
     * match, then report it. Tapping a pinyin row that is on stores false, shows ic_eye_closed and
     * calls onToggleChanged(10018, false).
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.fanti_ll -> {
                val key = 10017
                if (toggleStates[key]!!) {
                    toggleStates[key] = false
                    updateToggleIcon(findCachedView<ImageView>(R.id.fanti_toggle), false)
                } else {
                    toggleStates[key] = true
                    updateToggleIcon(findCachedView<ImageView>(R.id.fanti_toggle), true)
                }
                onToggleChanged?.invoke(key, toggleStates[key] ?: false)
            }
            R.id.pinyin_ll -> {
                val key = 10018
                if (toggleStates[key]!!) {
                    toggleStates[key] = false
                    updateToggleIcon(findCachedView<ImageView>(R.id.pinyin_toggle), false)
                } else {
                    toggleStates[key] = true
                    updateToggleIcon(findCachedView<ImageView>(R.id.pinyin_toggle), true)
                }
                onToggleChanged?.invoke(key, toggleStates[key] ?: false)
            }
            R.id.define_ll -> {
                val key = 10019
                if (toggleStates[key]!!) {
                    toggleStates[key] = false
                    updateToggleIcon(findCachedView<ImageView>(R.id.define_toggle), false)
                } else {
                    toggleStates[key] = true
                    updateToggleIcon(findCachedView<ImageView>(R.id.define_toggle), true)
                }
                onToggleChanged?.invoke(key, toggleStates[key] ?: false)
            }
            R.id.zici_ll -> {
                val key = 10020
                if (toggleStates[key]!!) {
                    toggleStates[key] = false
                    updateToggleIcon(findCachedView<ImageView>(R.id.zici_toggle), false)
                } else {
                    toggleStates[key] = true
                    updateToggleIcon(findCachedView<ImageView>(R.id.zici_toggle), true)
                }
                onToggleChanged?.invoke(key, toggleStates[key] ?: false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt gives 0 when the key is missing, so an absent type takes the non-1 branch.
            // Without any arguments, type stays null and initViews uses its else labels.
            type = it.getInt("type")
            if (type != 1) {
                // Type 1 reads the set stored under 049_2; any other type reads 085_2. The result
                // is the set that initViews reads. Without arguments, type stays null
                // and checkType keeps its 049_2 value.
                val sort by PrefDelegate("085_2", setOf(10018, 10019, 10020))
                shownType = sort
            } else {
                // For type 1 the set read from 049_2 is assigned to checkType, and shownType stays
                // null, so initViews starts from checkType.
                val sort by PrefDelegate("049_2", setOf(10018, 10019, 10020))
                checkType = sort
            }
        }
    }
}
