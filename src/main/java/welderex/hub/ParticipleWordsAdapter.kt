package welderex.hub

import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welderex.ciku.AppHdbDictWord

/**
 * 整句页的分词列表：先是各个分词，后面跟着发音、收藏、测评、反馈按钮（有图标或回调时才显示）。
 * 点击分词回调 onItemSelected(位置)；mode 为 1 时布局只显示到最大行数（见 HaierParticipleWordsLayoutManager）。
 */
class ParticipleWordsAdapter(
    val bestLevel: Int,
    private val autoPlayAudio: Boolean,
    private val onItemSelected: (Int) -> Unit,
    private val fontColor: Int,
    private val audioImages: IntArray?,
    private val audioImageCallbacks: ((prepare: () -> Unit) -> Unit)?,
    private val collectionStateCallback: ((Boolean) -> Int)?,
    private val evaluationDrawable: Int?,
    private val evaluationCallback: (() -> Unit)?,
    private val feedbackDrawable: Int?,
    private val feedbackCallback: (() -> Unit)?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), WordsConfig {

    private class Holder(view: View) : RecyclerView.ViewHolder(view)

    private var words: List<AppHdbDictWord> = emptyList()
    private var layoutMode = 0
    override val mode: Int get() = layoutMode

    /** 分词后面的按钮（按显示顺序） */
    private val actions: List<Int>
        get() = ArrayList<Int>().apply {
            if (audioImages != null && audioImages.isNotEmpty() && audioImageCallbacks != null) add(ACTION_AUDIO)
            if (collectionStateCallback != null) add(ACTION_COLLECTION)
            if (evaluationDrawable != null && evaluationCallback != null) add(ACTION_EVALUATION)
            if (feedbackDrawable != null && feedbackCallback != null) add(ACTION_FEEDBACK)
        }

    fun setData(list: List<AppHdbDictWord>?, mode: Int) {
        words = list ?: emptyList()
        layoutMode = mode
        notifyDataSetChanged()
        if (autoPlayAudio && words.isNotEmpty()) playAudio(null)
    }

    override fun getItemCount(): Int = words.size + actions.size

    override fun getItemViewType(position: Int): Int =
        if (position < words.size) TYPE_WORD else actions[position - words.size]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val density = parent.resources.displayMetrics.density
        val padding = (6 * density).toInt()
        val view: View = if (viewType == TYPE_WORD) {
            TextView(parent.context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                gravity = Gravity.CENTER
                setPadding(padding, padding, padding, padding)
                if (fontColor != 0) setTextColor(fontColor)
            }
        } else {
            ImageView(parent.context).apply {
                val size = (36 * density).toInt()
                layoutParams = ViewGroup.LayoutParams(size, size)
                setPadding(padding, padding, padding, padding)
            }
        }
        return Holder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        when (val type = getItemViewType(position)) {
            TYPE_WORD -> {
                val word = words[position]
                (view as TextView).text = word.key
                // 选中的分词加粗
                view.typeface = if (word.isSelect) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                view.setOnClickListener { onItemSelected(holder.bindingAdapterPosition) }
            }
            else -> {
                val icon = view as ImageView
                when (type) {
                    ACTION_AUDIO -> {
                        icon.setImageResource(audioImages!![0])
                        icon.setOnClickListener { playAudio(icon) }
                    }
                    ACTION_COLLECTION -> {
                        // false：只取当前状态的图标；true：切换收藏并取新图标
                        icon.setImageResource(collectionStateCallback!!.invoke(false))
                        icon.setOnClickListener { icon.setImageResource(collectionStateCallback.invoke(true)) }
                    }
                    ACTION_EVALUATION -> {
                        icon.setImageResource(evaluationDrawable!!)
                        icon.setOnClickListener { evaluationCallback?.invoke() }
                    }
                    ACTION_FEEDBACK -> {
                        icon.setImageResource(feedbackDrawable!!)
                        icon.setOnClickListener { feedbackCallback?.invoke() }
                    }
                }
            }
        }
    }

    /** 播放整句发音；准备好时发音图标换成播放中的图标 */
    private fun playAudio(icon: ImageView?) {
        val images = audioImages ?: return
        audioImageCallbacks?.invoke {
            if (images.size > 1) icon?.setImageResource(images[1])
        }
    }

    companion object {
        private const val TYPE_WORD = 0
        private const val ACTION_AUDIO = 1
        private const val ACTION_COLLECTION = 2
        private const val ACTION_EVALUATION = 3
        private const val ACTION_FEEDBACK = 4
    }
}
