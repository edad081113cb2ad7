package welderex.hub

import android.media.AudioAttributes
import android.media.MediaPlayer
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord
import com.welderex.collection.api.DBCollectionApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.widget.AppAudioImageView
import kotlinx.coroutines.CoroutineScope

private const val WORD_INPUT_TAG = "WordInputPreview"

/**
 * 预览页的一组单词（同一输入文字查到的词）：组标题为第一个词；点击展开/收起同组的其他词，读音按钮播放读音。
 */
@Composable
fun WordGroupItemContent(
    words: List<IInsideWord>,
    selectUwids: MutableList<String>,
    shouldShowList: MutableList<String>,
    viewModel: SearchController?
) {
    val title = words.firstOrNull()?.word ?: ""
    WordCardGroupCard(
        title = title,
        words = words,
        shouldShowList = shouldShowList,
        selectUwids = selectUwids,
        onPronounceClick = { pron, view -> WordPronouncePlayer.play(pron, view) },
        viewModel = viewModel,
        onSelectCard = { expand ->
            if (expand) {
                if (!shouldShowList.contains(title)) shouldShowList.add(title)
            } else {
                shouldShowList.remove(title)
            }
        }
    )
}

/**
 * 组卡片内容：组标题、前 groupCount 个单词卡片（点击右侧按钮勾选/取消），同组有多个词时显示展开/收起。
 */
@Composable
fun WordCardGroupCardContent(
    title: String,
    words: List<IInsideWord>,
    groupCount: Int,
    selectUwids: List<String>,
    viewModel: SearchController?,
    onSelectCard: (Boolean) -> Unit,
    selectWord: MutableState<String>,
    onPronounceClick: (IInsideWord.DictPronounce?, AppAudioImageView) -> Unit,
    scope: CoroutineScope,
    shouldShowList: List<String>
) {
    val controller = viewModel ?: return
    val expanded = shouldShowList.contains(title)
    Column(modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp)) {
        GroupHeader(title)
        words.take(groupCount).forEach { word ->
            val uwid = word.uwid
            SingleInputWordCard(
                word = word,
                viewModel = controller,
                isDown = uwid != null && selectUwids.contains(uwid),
                onSelectCard = { select ->
                    // 勾选状态保存在预览页的 selectUwids 里
                    val list = selectUwids as? MutableList<String>
                    if (uwid != null && list != null) {
                        if (select) {
                            if (!list.contains(uwid)) list.add(uwid)
                        } else {
                            list.remove(uwid)
                        }
                    }
                },
                selectWord = selectWord.value,
                onPronounceClick = { pron, view ->
                    // 与 SingleInputWordCard 的读音 key 相同，只有这张卡片的喇叭动画
                    selectWord.value = "${pron?.name}${pron?.lang}${word.uwid}"
                    onPronounceClick(pron, view)
                }
            )
        }
        if (words.size > 1) {
            Text(
                text = if (expanded) "收起" else "展开",
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onSelectCard(!expanded) }
                    .padding(vertical = 6.dp),
                color = Color(0xFF207CF5),
                fontSize = 13.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

/** 主释义（HTML） */
fun wordPrimaryText(word: IInsideWord): String? = word.def

/** 次释义（中文释义，HTML） */
fun wordSecondaryText(word: IInsideWord): String? = word.chdef ?: word.chn

/** 释义前的词性；showPos 为 false 时不显示 */
fun wordHeadText(word: IInsideWord, showPos: Boolean): String = if (showPos) word.pos ?: "" else ""

/**
 * 保存预览页勾选的单词到当前收藏夹（类型 wordCount、收藏夹 selectedIndex），保存后结束加载并通知关闭页面。
 * 在 IO 线程调用。
 */
fun saveSelectedWords(
    viewModel: SearchController,
    wordGroups: Map<String, List<IInsideWord>>,
    selectUwids: List<String>
) {
    val selected = selectUwids.toList()
    // 按分组顺序，只取仍在预览结果中的勾选词
    val uwids = wordGroups.values.flatten().mapNotNull { it.uwid }.filter { selected.contains(it) }.distinct()
    val type = viewModel.wordCount.value ?: 1
    val fid = viewModel.selectedIndex.value ?: 0
    try {
        DBCollectionApi.addCollectionWordsList(type, fid, uwids)
    } catch (e: Exception) {
        WelderexLogApi.exception(WORD_INPUT_TAG, e)
        // 保存失败：只结束加载，不关闭页面，保留勾选
        viewModel.loading.postValue(false)
        return
    }
    viewModel.loading.postValue(false)
    viewModel.flag.postValue(true)
}

/** 预览页读音播放：按读音文件名和语种取音频地址播放，播放期间喇叭动画 */
private object WordPronouncePlayer {
    private var player: MediaPlayer? = null
    private var playingView: AppAudioImageView? = null

    fun play(pron: IInsideWord.DictPronounce?, view: AppAudioImageView) {
        val name = pron?.name
        if (name.isNullOrEmpty()) return
        stop()
        val url = AppUrls.audioUrl(pron.lang, name)
        try {
            val mp = MediaPlayer()
            mp.setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build())
            mp.setDataSource(url)
            mp.setOnPreparedListener {
                view.startSoundAnimation()
                it.start()
            }
            mp.setOnCompletionListener { stop() }
            mp.setOnErrorListener { _, what, extra ->
                WelderexLogApi.eLog("$WORD_INPUT_TAG play error what=$what extra=$extra")
                stop()
                true
            }
            player = mp
            playingView = view
            mp.prepareAsync()
        } catch (e: Exception) {
            WelderexLogApi.exception(WORD_INPUT_TAG, e)
            stop()
        }
    }

    private fun stop() {
        playingView?.stopSoundAnimation()
        playingView = null
        player?.let {
            try {
                it.release()
            } catch (e: Exception) {
                WelderexLogApi.exception(WORD_INPUT_TAG, e)
            }
        }
        player = null
    }
}
