/*
 * Builds a sentence follow-reading screen from a list of example ids passed in the launching
 * intent. initData4 looks up each id's stored example data, parses it into DictWord items and
 * hands them to the lazily created adapter. initViews attaches that adapter to a vertical
 * RecyclerView. For each row, the adapter shows the sentence and its translation, wires the
 * record, listen and playback buttons to separate click actions, and shows a saved score read from
 * local storage keyed by the item's uwid.
 */
package cn.telleto.android.digitize.module.dict.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.databinding.ActivityLayoutVoiceFollowReadingBinding
import cn.telleto.android.digitize.databinding.ItemLayoutVoiceFollowReadingBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.DictWord

import com.google.gson.reflect.TypeToken
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.log.api.WelderexLogApi

import welderex.hub.BaseBindingAdapter3
import welderex.hub.BindingViewHolder
import welderex.hub.CloseOrFavoriteClickListener
import welderex.hub.FileHelpers
import welderex.hub.GsonProvider
import welderex.hub.LocalStorage
import welderex.hub.Md5Util
import cn.telleto.android.digitize.module.dict.ui.PlayPronounceClickAction
import cn.telleto.android.digitize.module.dict.ui.PlayRecordClickAction
import cn.telleto.android.digitize.module.dict.ui.StartEvaluationClickAction
import welderex.hub.parseIntOrNull
import welderex.hub.setOnDebouncedClickListener
import welderex.hub.setVisible

import java.lang.ref.WeakReference

class WordPageVoiceFollowReadingActivity : AppBaseViewBindingActivity<ActivityLayoutVoiceFollowReadingBinding>() {

    /**
     * The adapter is constructed with this same view model instance, so the activity and the
     * adapter share one object.
     */
    internal val viewModel by lazy { BaseViewModel() }
    /**
     * Lazy, so whichever of initData4 or initViews runs first creates it, and both then use the
     * same adapter.
     */
    private val adapter by lazy { SentenceAdapter(this, viewModel) }
    private val gtypeId by lazy { WelderexAppEnvApi.gtypeId.toString() }
    private val gson by lazy { GsonProvider.provideGson() }

    /**
     * Items are collected into a local list and passed to setNewData once at the end. Ids whose
     * lookup returns null or an empty string are skipped, and a missing intent extra leaves the
     * list empty.
     */
    override fun initData4() {
        val data: MutableList<DictWord> = mutableListOf()
        val uwidList = intent.getStringArrayListExtra("key_example_uwid_list")
        uwidList?.forEach { uwid ->
            val sentenceData = viewModel.getCikuDataByUwid(uwid, ".example", gtypeId)
            WelderexLogApi.debug(logTag, "uwid=$uwid sentenceData=$sentenceData")
            if (!sentenceData.isNullOrEmpty()) {
                // A parse that yields null is dropped by the let below, so no null item is added.
                val sentenceInfo = gson.fromJson<DictWord>(sentenceData, object : TypeToken<DictWord>() {}.type)
                sentenceInfo?.let { sentenceInfo ->
                    data.add(sentenceInfo)
                }
            }
        }
        adapter.setNewData(data)
    }

    override fun initViews() {
        binding.includeToolbarLayout.tvToolbarTitle.text = getString(R.string.title_sentence_reading)
        binding.includeToolbarLayout.ivBack.setOnClickListener {
            // The back icon delegates to CloseOrFavoriteClickListener with this activity and 0
            // rather than closing the screen itself.
            CloseOrFavoriteClickListener(this@WordPageVoiceFollowReadingActivity, 0).onClick(
                it
            )
        }
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.recycleView.layoutManager = layoutManager
        binding.recycleView.adapter = adapter
    }

    class SentenceAdapter(activity: WordPageVoiceFollowReadingActivity, internal val viewModel: BaseViewModel) : BaseBindingAdapter3<DictWord>(ItemLayoutVoiceFollowReadingBinding::inflate, null) {

        /**
         * The activity is held only through a WeakReference, so the adapter does not keep it
         * alive, and code reading it must handle get() returning null.
         */
        internal val activityRef: WeakReference<AppDispatcherActivity> = WeakReference(activity)
        internal val tag: String = "WordPageVoiceFollowReadingActivity"

        /**
         * Passed unchanged to the listen icon's setDrawableArr on every bind; the first and last
         * entries are the same resource.
         */
        private val drawables = intArrayOf(
            R.drawable.ic_sentence_reading_listen_arr_00,
            R.drawable.ic_sentence_reading_listen_arr_01,
            R.drawable.ic_sentence_reading_listen_arr_00
        )

        override fun convert(bindingHolder: BindingViewHolder, item: DictWord) {
            val binding = bindingHolder.binding as ItemLayoutVoiceFollowReadingBinding
            // 同一个 ViewHolder，按本列表的数据与 binding 类型交给各点击动作
            @Suppress("UNCHECKED_CAST")
            val holder = bindingHolder as welderex.hub.BindingViewHolder<DictWord, ItemLayoutVoiceFollowReadingBinding>

            // The index string gets a 1-based position and the total, so the third row of five
            // receives 3 and 5. It is rebuilt on each bind from layoutPosition at that moment.
            binding.tvIndex.text = WelderexAppStringApi.text2Html(
                binding.tvIndex.context.getString(
                    R.string.title_index_sentence_reading, bindingHolder.layoutPosition + 1, itemCount
                )
            )
            // With a single sentence, the index label is hidden.
            binding.tvIndex.setVisible(itemCount > 1)

            binding.tvSentence.text = WelderexAppStringApi.text2Html(item.word)

            binding.tvSentenceTrans.text = WelderexAppStringApi.text2Html(item.def)

            val winId = "oxford_learnerdict_17204"
            // The score is stored per sentence: the key is the fixed prefix followed by item.uwid,
            // under the winId namespace.
            val sKey = String.format("key_word_recoder_score_%s", item.uwid)
            val strValue = LocalStorage.getValue(winId, sKey)

            // 原始录制音频文件
            val sourcePcmFile = FileHelpers.audioFilePath(item.uwid)
            // The same file path is given to both StartEvaluationClickAction and
            // PlayRecordClickAction, and it is checked with Md5Util.isValid to choose the play
            // icon.
            binding.ivStartEva.setOnDebouncedClickListener(300L, action = StartEvaluationClickAction(
                holder,
                this,
                item,
                sourcePcmFile
            ))

            binding.ivStartListen.setDrawableArr(drawables)
            binding.ivStartListen.setOnDebouncedClickListener(300L, action = PlayPronounceClickAction(
                item,
                binding.ivStartListen,
                this
            ))

            // Only the play icon's image depends on this result; the playback click action is
            // attached in both cases.
            val hasStartOrNot = Md5Util.isValid(sourcePcmFile)
            binding.ivStartPlay.setImageResource(if (hasStartOrNot) {
                R.drawable.ic_sentence_reading_play
            } else {
                R.drawable.ic_sentence_reading_play_disable
            })
            binding.ivStartPlay.setOnDebouncedClickListener(300L, action = PlayRecordClickAction(
                sourcePcmFile, this, holder
            ))

            // An empty stored value hides the score, though its text and color are still set.
            val hasRecordResOrNot = strValue.isNotEmpty()
            binding.tvEvaScore.setVisible(hasRecordResOrNot)
            binding.tvEvaScore.text = binding.tvEvaScore.context.getString(R.string.title_sentence_eva_score, strValue)
            // A value that fails to parse counts as 0. For example, "75" gives color_05B805, while
            // "59" or a non-number gives color_FF0000.
            binding.tvEvaScore.setTextColor(WelderexAppUiApi.getCompatColor((if ((strValue.parseIntOrNull() ?: 0) >= 60) {
                R.color.color_05B805
            } else {
                R.color.color_FF0000
            })))
        }
    }

}
