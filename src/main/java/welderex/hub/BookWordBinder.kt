/*
 * Binds one row of the word-book list, where each item is a uwid string. The word is resolved
 * through the view model's cache and loaded from the dictionary on a miss. The user's familiarity
 * level is then read from table_familiar and stored on the word. After that the row gets its
 * pronunciation list, collect state, click handlers, position, count and definition text. The
 * definition display mode is read once, when the adapter is built.
 */
package welderex.hub

import android.database.Cursor
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.LayoutBookWordsItemBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.home.adapter.PronounceAdapter
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.DictWord
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase

/**
 * 单词本单词列表的适配器
 */
class BookWordBinder(
    val activity: BaseActivity,
    val wordViewModel: SelectUnitViewModel
) :
    BaseBindingAdapter4<ViewDataBinding, Any>(
        activity,
        R.layout.layout_book_words_item
    ) {
    var displayMode = 1

    init {
        // 释义显示方式，从偏好设置读取
        val brief by PrefDelegate("072", 1)
        // The preference is read only here, so a later change takes effect only in a new adapter.
        displayMode = brief
    }

    override fun onBindItem(
        binding: ViewDataBinding,
        item: Any,
        holder: RecyclerView.ViewHolder
    ) {
        val binding = binding as LayoutBookWordsItemBinding
        val uwid = item as String
        //牛津词典数据，按 uwid 缓存
        val wordCache = wordViewModel.wordCache
        // Only non-null words are put in the cache, so a uwid with no dictionary data is looked up
        // again on every bind.
        val word: DictWord? = if (wordCache.containsKey(uwid)) {
            wordCache[uwid]
        } else {
            val dictWord = wordViewModel.getCikuDataByUwid(DictWord::class.java, uwid, ".dict")
            if (dictWord != null) {
                wordCache[uwid] = dictWord
            }
            wordCache[uwid]
        }
        if (null != word) {
            //获取熟悉度
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            val database: SQLiteDatabase? = BaseApplication.instance.getDatabase3(false)
            var cursor: Cursor? = null
            // Stays 0 when there is no row, the database is null or the query throws.
            var level = 0
            try {
                cursor = database?.rawQuery(
                    "select * from table_familiar where uid=? and uwid=?;",
                    arrayOf(uid, uwid)
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    // If several rows match, only the first one's level is used.
                    cursor!!.moveToFirst()
                    level = cursor.getInt(cursor.getColumnIndex("level"))
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(FamiliarRepository.tag, e)
            } finally {
                // Runs on every path, including after an exception, so the cursor is always
                // closed.
                WelderexAppDBApi.closeCursor(cursor)
            }
            word.familiar = level
        }

        // The word may be null here; the binding and the pronunciation adapter then receive null.
        binding.data = word
        //设置发音
        val pronounceAdapter = PronounceAdapter(wordViewModel)
        binding.wordPronounceRv.adapter = pronounceAdapter
        pronounceAdapter.setNewData(word?.pron)
        pronounceAdapter.clickListener = PronounceClickListener(0, this, uwid)
        val chipsLayoutManager = ChipsLayoutManager.newBuilder(mContext)
            .setScrollingEnabled(false)
            .setMaxViewsInRow(1)
            .setOrientation(ChipsLayoutManager.HORIZONTAL) //设置方向
            .build()
        binding.wordPronounceRv.setLayoutManager(chipsLayoutManager)

        val collect = ApiClient.instance.isCollected(uwid)
        binding.collect = collect
        binding.ivWordCollect.setOnClickListener(
            FavClick(
                this,
                uwid,
                holder
            )
        )
        binding.mcvWordRoot.setOnClickListener(DetailClick(1, this, uwid))
        binding.pos = holder.adapterPosition
        binding.count = itemCount
        // Uses the mode read at construction; the result may be null, which is shown as empty
        // text.
        val wordDefWithoutPos = wordViewModel.getWordDefWithoutPos(word, displayMode)
        binding.defText = wordDefWithoutPos ?: ""
    }

}
