/*
 * Shows a sheet of toggle rows, each tied to a numeric string key, and reports every toggle to a
 * listener supplied by the caller. onCreate reads type and posSize from the arguments and loads
 * the initially enabled keys from a preference chosen by type. initView then sets the row labels
 * and visibility, seeds checkStates with all five keys as false, and marks the enabled ones true
 * with an open eye icon. onClick flips one key's state, updates its icon and calls listener with
 * the key and its new state. A scrim view built in onCreateView fades in during onStart and fades
 * out before the dialog actually closes.
 */
package com.welderex.collection.ui.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.graphics.drawable.DrawableCompat

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.welderex.lib.welderex_lib_common_base.fragment.BaseDbDialogFragment

import com.welderex.collection.databinding.DialogCollectionShowSettingLibLayoutBinding
import com.welderex.collection.ui.collection.ui.TabletCollectionActivity
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi

import welderex.hub.PreferenceDelegate
import kotlin.Triple

class DialogCollectionShowSetting : BaseDbDialogFragment<DialogCollectionShowSettingLibLayoutBinding>(), View.OnClickListener {

    companion object Factory {

        /**
         * Packs type and posSize into the arguments Bundle under "type" and "pos_size", where
         * onCreate reads them back; arguments survive fragment re-creation, which plain fields
         * would not.
         */
        fun create(type: Int, posSize: Int): DialogCollectionShowSetting {
            val dialog = DialogCollectionShowSetting()
            val bundle = Bundle().apply {
                putInt("type", type)
                putInt("pos_size", posSize)
            }
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Called from onClick with the toggled key and its new state; when it is null, toggles only
     * change the dialog's own icons.
     */
    var listener: ((String, Boolean) -> Unit)? = null
    /**
     * Keys that start in the open state, filled by onCreate from preferences and read by initView;
     * any key other than the five handled there is ignored.
     */
    var enabledKeys: Set<String> = emptySet()
    /**
     * Stays null when no arguments were given, and initView treats null like any value other than
     * 1.
     */
    var type: Int? = null
    var posSize = 1

    /**
     * Current open or closed state per key; initView must put all five keys in before any click,
     * because onClick reads them with !!.
     */
    val checkStates = HashMap<String, Boolean>()
    /**
     * Full-screen view behind the content that dims the screen and closes the dialog on tap; it is
     * null until onCreateView runs.
     */
    var scrim: View? = null

    override fun getWindowParams(): Triple<Int, Int, Float>? = null

    @SuppressLint("ResourceType")
    override fun initView() {
        val binding = viewBinding
        val type = this@DialogCollectionShowSetting.type
        // Any type other than 1, including null, uses the other_* labels; both branches hide the
        // fanti row and its divider.
        if (type != 1) {
            binding.ziciLl.visibility = View.VISIBLE
            binding.pinyinLl.visibility = View.VISIBLE
            binding.pinyinDivider.visibility = View.VISIBLE
            binding.fantiLl.visibility = View.GONE
            binding.fantiDivider.visibility = View.GONE
            binding.defineLl.visibility = View.VISIBLE
            binding.defineDivider.visibility = View.VISIBLE
            binding.ziciWord.text = getString(R.string.title_other)
            binding.pinyinWord.text = getString(R.string.other_phonetic)
            binding.defineWord.text = getString(R.string.other_interpretation)
        } else {
            binding.ziciLl.visibility = View.VISIBLE
            binding.pinyinLl.visibility = View.VISIBLE
            binding.pinyinDivider.visibility = View.VISIBLE
            binding.fantiLl.visibility = View.GONE
            binding.fantiDivider.visibility = View.GONE
            binding.defineLl.visibility = View.VISIBLE
            binding.defineDivider.visibility = View.VISIBLE
            binding.ziciWord.text = getString(R.string.title_word)
            binding.pinyinWord.text = getString(R.string.phonetic_symbol)
            binding.defineWord.text = getString(R.string.interpretation)
            // With posSize 2, for example, the phonetic row takes the pos_bre label and the posAme
            // row appears; with 1 or 0 that row stays gone.
            if (posSize > 1) {
                binding.pinyinWord.text = getString(R.string.pos_bre)
                binding.posAmeLl.visibility = View.VISIBLE
            } else {
                binding.posAmeLl.visibility = View.GONE
            }
        }
        // Every key is reset to false first, so the loop below only has to switch entries on;
        // setEyeIcon is not called for keys left closed.
        checkStates["10019"] = false
        checkStates["10018"] = false
        checkStates["10017"] = false
        checkStates["10020"] = false
        checkStates["10021"] = false
        // Example: enabledKeys {10018, 10019} opens the pinyin and define toggles and leaves
        // 10017, 10020 and 10021 false.
        for (key in enabledKeys) {
            when (key) {
                "10017" -> {
                    setEyeIcon(binding.fantiToggle, true)
                    checkStates["10017"] = true
                }
                "10018" -> {
                    setEyeIcon(binding.pinyinToggle, true)
                    checkStates["10018"] = true
                }
                "10019" -> {
                    setEyeIcon(binding.defineToggle, true)
                    checkStates["10019"] = true
                }
                "10020" -> {
                    setEyeIcon(binding.ziciToggle, true)
                    checkStates["10020"] = true
                }
                "10021" -> {
                    setEyeIcon(binding.ameToggle, true)
                    checkStates["10021"] = true
                }
            }
        }
        binding.fantiLl.setOnClickListener(this@DialogCollectionShowSetting)
        binding.pinyinLl.setOnClickListener(this@DialogCollectionShowSetting)
        binding.defineLl.setOnClickListener(this@DialogCollectionShowSetting)
        binding.ziciLl.setOnClickListener(this@DialogCollectionShowSetting)
        binding.posAmeLl.setOnClickListener(this@DialogCollectionShowSetting)
        // Confirm only closes the dialog, because each state change was already reported on its
        // click.
        binding.confirmButton.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Swaps between the open and closed eye drawables and tints the new drawable with the theme
     * color or base gray; a null view does nothing, and tint errors are logged, not thrown.
     */
    fun setEyeIcon(imageView: ImageView?, isOpen: Boolean) {
        if (imageView == null) return
        val color: Int
        if (isOpen) {
            imageView.setImageResource(R.drawable.ic_eyes)
            color = WelderexAppUiApi.getCompatColor(R.color.theme_color)
        } else {
            imageView.setImageResource(R.drawable.ic_eye_closed)
            color = WelderexAppUiApi.getCompatColor(R.color.base_gray)
        }
        try {
            val drawable: Drawable? = imageView.drawable
            if (drawable != null) {
                DrawableCompat.setTint(drawable, color)
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(logTag, e)
        }
    }

    /**
     * 点击回调
     */
    @SuppressLint("ResourceType")
    override fun onClick(v: View?) {
        // Each branch flips one key, updates the matching eye icon, then reports the new value;
        // the rows pair with keys as fanti 10017, pinyin 10018, pos_ame 10021, define 10019 and
        // zici 10020.
        when(v?.id) {
            R.id.fanti_ll -> {
                if (checkStates["10017"]!!) {
                    checkStates["10017"] = false
                    setEyeIcon(viewBinding.fantiToggle, false)
                } else {
                    checkStates["10017"] = true
                    setEyeIcon(viewBinding.fantiToggle, true)
                }
                listener?.invoke("10017", checkStates["10017"]!!)
            }
            R.id.pinyin_ll -> {
                if (checkStates["10018"]!!) {
                    checkStates["10018"] = false
                    setEyeIcon(viewBinding.pinyinToggle, false)
                } else {
                    checkStates["10018"] = true
                    setEyeIcon(viewBinding.pinyinToggle, true)
                }
                listener?.invoke("10018", checkStates["10018"]!!)
            }
            R.id.pos_ame_ll -> {
                if (checkStates["10021"]!!) {
                    checkStates["10021"] = false
                    setEyeIcon(viewBinding.ameToggle, false)
                } else {
                    checkStates["10021"] = true
                    setEyeIcon(viewBinding.ameToggle, true)
                }
                listener?.invoke("10021", checkStates["10021"]!!)
            }
            R.id.define_ll -> {
                if (checkStates["10019"]!!) {
                    checkStates["10019"] = false
                    setEyeIcon(viewBinding.defineToggle, false)
                } else {
                    checkStates["10019"] = true
                    setEyeIcon(viewBinding.defineToggle, true)
                }
                listener?.invoke("10019", checkStates["10019"]!!)
            }
            R.id.zici_ll -> {
                if (checkStates["10020"]!!) {
                    checkStates["10020"] = false
                    setEyeIcon(viewBinding.ziciToggle, false)
                } else {
                    checkStates["10020"] = true
                    setEyeIcon(viewBinding.ziciToggle, true)
                }
                listener?.invoke("10020", checkStates["10020"]!!)
            }
        }
    }

    override fun getLayoutId() = R.layout.dialog_collection_show_setting_lib_layout

    override fun getBindingLayoutId() = R.layout.dialog_collection_show_setting_lib_layout

    override fun initListener() {

    }

    override fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, type stays null, posSize stays 1 and enabledKeys stays empty, so no
        // toggle starts open.
        if (arguments == null) return
        type = requireArguments().getInt("type")
        posSize = requireArguments().getInt("pos_size")
        // The preference key and the default set depend on type: the type 1 default also includes
        // 10021, and the default for other types leaves it out.
        enabledKeys = if (type == 1) {
            val sort: Set<String> by PreferenceDelegate("049_5", setOf("10018", "10021", "10019", "10020"))
            sort.map { it.toString() }.toSet()
        } else {
            val sort: Set<String> by PreferenceDelegate("085_2", setOf("10018", "10019", "10020"))
            sort.map { it.toString() }.toSet()
        }
    }

    /**
     * Wraps the base fragment's view in a FrameLayout; the scrim is added first so it sits behind
     * the content container, which is pinned to the bottom at full width and content height.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = FrameLayout(requireContext())
        scrim = View(requireContext())
        scrim?.setBackgroundColor(Color.parseColor("#40000000")) // 半透明黑色遮罩
        // Starts fully transparent so that onStart can fade it in.
        scrim?.alpha = 0f
        // A tap outside the content lands on the scrim and goes through the animated dismiss.
        scrim?.setOnClickListener { dismiss() }

        val contentContainer = FrameLayout(requireContext())
        contentContainer.setBackgroundColor(Color.TRANSPARENT)
        val containerParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        containerParams.gravity = Gravity.BOTTOM
        contentContainer.layoutParams = containerParams

        rootView.addView(scrim)
        rootView.addView(contentContainer)
        contentContainer.addView(super.onCreateView(inflater, container, savedInstanceState))

        return rootView
    }

    override fun onStart() {
        super.onStart()
        // Only inside TabletCollectionActivity is the window resized: on a screen 1000 px wide it
        // becomes 500 px on a folding-screen device and 700 px otherwise, anchored to the bottom
        // end edge.
        if (activity is TabletCollectionActivity) {
            val width = if (WelderexAppUiApi.isFoldingScreenDevice())
                requireContext().resources.displayMetrics.widthPixels * 0.5f
            else requireContext().resources.displayMetrics.widthPixels * 0.7f
            dialog?.window?.apply {
                val params = attributes
                params.width = width.toInt()
                params.gravity = Gravity.END or Gravity.BOTTOM
                attributes = params
                setWindowAnimations(R.style.RightSideDialogAnimation)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setDimAmount(0f) // 遮罩由 scrim view 处理
            }
        }

        // 启动进入动画
        scrim?.animate()
            ?.alpha(1f)
            ?.setDuration(300)
            ?.start()
    }

    /**
     * Fades the scrim to 0 over 300 ms and calls the base dismiss only in the end action, so the
     * dialog closes after the fade; if onCreateView never ran, the scrim is null and the dialog
     * closes at once.
     */
    override fun dismiss() {
        val scrimView = scrim
        if (scrimView != null) {
            scrimView.animate()
                .alpha(0f)
                .setDuration(300)
                .withEndAction { super.dismiss() }
                .start()
        } else {
            super.dismiss()
        }
    }
}
