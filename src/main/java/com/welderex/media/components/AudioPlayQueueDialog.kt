/*
 * A bottom-sheet dialog that shows a play queue of media entries for a dictionary, looked up one
 * by one from a list of keys. onCreate reads the dictionary name, the current key, the key list
 * and the order flag from arguments. initViews sets up the sheet behavior, the list and the click
 * handlers. initData reads each key's "data/<key>.bin" entry on the IO dispatcher, parses the JSON
 * into AppMediaBinInfo and hands the list to the adapter. Tapping a row asks a parent
 * WelderexAudioPlayerDialog to play that entry and closes this dialog.
 */
package com.welderex.media.components

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseViewBindingDialogFragment
import com.welderex.log.api.WelderexLogApi
import com.welderex.media.pojo.AppMediaBinInfo
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import welderex.hub.BaseBindingAdapter3
import welderex.hub.BindingViewHolder
import welderex.hub.BottomSheetBinding
import welderex.hub.GsonProvider
import welderex.hub.ModuleMediaLayoutItemMediaListBinding
import kotlin.Triple
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AudioPlayQueueDialog : AppBaseViewBindingDialogFragment<BottomSheetBinding>(), View.OnClickListener {

    /*
     *  通过 arguments 传递过来的数据
     */
    var cikuName: String? = null
    /**
     * Id of the entry now playing; the adapter highlights the row whose id equals it.
     */
    var kc: String? = null
    var kcList: ArrayList<String>? = null
    /**
     * When true at load time the key list is read back to front; toggling it later only flips the
     * layout, so the loaded data order is not rebuilt.
     */
    var reverse = false

    /**
     * Assigned in initViews; until then it is null, so every use goes through ?.
     */
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    private val gson : Gson by lazy {
        GsonProvider.provideGson()
    }

    private val adapter : PlayQueueAdapter by lazy {
        PlayQueueAdapter()
    }
    /**
     * Kept as a field so onClick can flip reverseLayout on the same manager the list uses.
     */
    private var layoutManager : LinearLayoutManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments all four fields keep their defaults (null and false), which sends
        // initData to its empty branch.
        arguments?.let {
            cikuName = it.getString("extra_key_ciku_name")
            kc = it.getString("extra_key_kc")
            kcList = it.getStringArrayList("extra_key_kc_list")
            reverse = it.getBoolean("extra_key_kc_list_reverse", false)
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_reserver -> {
                reverse = !reverse
                // Flips display direction in place without reloading, e.g. rows A, B, C are then
                // shown as C, B, A.
                layoutManager?.reverseLayout = layoutManager?.reverseLayout != true
                binding.reserverText.text = getString(
                    if (reverse) R.string.media_media_queue_sort_reserver else R.string.media_media_queue_sort_positive
                )
            }
            R.id.iv_close -> {
                // An expanded sheet is first moved to collapsed, then the dialog closes either
                // way.
                if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                }
                dismiss()
            }
        }
    }

    override fun initData() {
        // Both the dictionary name and the key list must be non-empty; otherwise the list is
        // cleared and the count shows 0.
        if (!cikuName.isNullOrEmpty() && !kcList.isNullOrEmpty()) {
            launch {
                val dataList = ArrayList<AppMediaBinInfo>()
                withContext(Dispatchers.IO) {
                    // For example, kcList [a, b, c] with reverse set is read as c, b, a.
                    val kcs = if (reverse) kcList!!.reversed() else kcList!!
                    // A key whose lookup returns null or an empty string, or whose JSON parses to
                    // null, adds nothing, so dataList can be shorter than kcList.
                    kcs.forEach {
                        WelderexAppLexiconApi.getADict(cikuName)
                            ?.searchByKey2("data/$it.bin")
                            ?.let { mediaStr ->
                                if (mediaStr.isNotEmpty()) {
                                    gson.fromJson(mediaStr, AppMediaBinInfo::class.java)?.let { mediaInfo ->
                                        dataList.add(mediaInfo)
                                    }
                                }
                            }
                    }
                }

                // Runs after the IO block has finished, so the adapter gets the complete list in
                // one setNewData call, with playingId set first so the first bind sees it.
                adapter.apply {
                    playingId = kc
                    setNewData(dataList)
                }
                binding.apply {
                    // The count uses kcList's size, not dataList's, so 5 keys with one missing
                    // entry still show 5.
                    totalText.text = getString(R.string.media_media_queue_count, kcList!!.size)
                    reserverText.text = getString(
                        if (reverse) R.string.media_media_queue_sort_reserver else R.string.media_media_queue_sort_positive
                    )
                    // The header is made visible only on this loading path; the empty branch
                    // leaves it as it is.
                    rlHeader.visibility = View.VISIBLE
                }
            }
        } else {
            adapter.run {
                playingId = kc
                setNewData(null)
            }
            binding.totalText.text = getString(R.string.media_media_queue_count, 0)
        }
    }

    override fun getWindowParams(): Triple<Int, Int, Float> {
        return Triple(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, .8f)
    }

    override fun initViews() {
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet)
        bottomSheetBehavior?.apply {
            state = BottomSheetBehavior.STATE_COLLAPSED
            // The collapsed sheet peeks at half the screen height, e.g. 1200 px on a 2400 px tall
            // screen.
            peekHeight = resources.displayMetrics.heightPixels / 2
            // Registered here and removed in onDestroyView.
            addBottomSheetCallback(bottomSheetCallback)
        }
        layoutManager = LinearLayoutManager(context)
        binding.recycleView.apply {
            layoutManager = this@AudioPlayQueueDialog.layoutManager
            adapter = this@AudioPlayQueueDialog.adapter
        }

        binding.closeButton.setOnClickListener(this)
        binding.reserverText.setOnClickListener(this)

        adapter.childClickListener = object :BaseBindingAdapter3.ChildClickListener<AppMediaBinInfo> {
            override fun onChildClick(position: Int, data: AppMediaBinInfo) {
                val parent = parentFragment
                // Only when hosted inside WelderexAudioPlayerDialog does a tap play anything; with
                // another parent the tap does nothing and the dialog stays open.
                if (parent is WelderexAudioPlayerDialog) {
                    // 调取父视图播放对话框，按照 mid 和词库来执行播放
                    parent.playMedia(adapter.data?.get(position)?.id, cikuName)
                    dismiss()
                }
            }
        }
    }

    /**
     * 底部弹窗状态的回调，打印日志
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            WelderexLogApi.info(logTag, "onStateChanged() newState=$newState")
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            WelderexLogApi.info(logTag, "onSlide() slideOffset=$slideOffset")
        }
    }

    override fun onDestroyView() {
        // Removes the callback added in initViews before the view goes away.
        bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        WelderexLogApi.info(logTag, "onDismiss() isReverse=$reverse")

        super.onDismiss(dialog)
    }

    /*
     *  播放队列的列表适配器
     */
    inner class PlayQueueAdapter : BaseBindingAdapter3<AppMediaBinInfo>(ModuleMediaLayoutItemMediaListBinding::inflate, null) {
        private val activeColor: String by lazy {
            "#00c0d0"
        }
        var playingId: String? = null

        override fun convert(helper: BindingViewHolder, item: AppMediaBinInfo) {
            val binding = helper.binding as ModuleMediaLayoutItemMediaListBinding
            binding.apply {
                titleView.text = item.title
                subTitleView.text = item.speaker
                // A null id never matches, so when kc is null no row is highlighted.
                val isActive = item.id != null && item.id == playingId
                titleView.run {
                    if (isActive) {
                        setTextColor(Color.parseColor(activeColor))
                        playIcon.setBackgroundResource(R.drawable.media_anim_live_stauts_dark)
                    } else {
                        setTextColor(WelderexAppUiApi.getCompatColor(R.color.font_color_normal))
                        playIcon.setBackgroundResource(R.drawable.media_audio_tc_listen)
                    }
                }
                (playIcon.background as? AnimationDrawable)?.start()
            }

        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
