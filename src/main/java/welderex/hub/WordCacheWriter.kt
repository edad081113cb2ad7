/*
 * Writes word cache rows into table_word_cache inside one transaction, using replace into so a row
 * whose key already exists is overwritten. The method is synchronized on the companion, so
 * concurrent saves run one at a time. An exception on any row is logged, and the transaction is
 * handed to commitTransaction without being marked successful.
 */
package welderex.hub

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.WordCacheInfo
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase

class WordCacheWriter {

    companion object {

        private val tagLazy by lazy { WordCacheWriter::class.java.simpleName }

        /**
         * 保存单词緩存
         */
        @Synchronized
        fun saveWordCache(dataList: List<WordCacheInfo>) {
            var tmpRig: SQLiteDatabase? = null
            try {
                // If the database comes back null, every call on it below is skipped and nothing
                // is written.
                tmpRig = BaseApplication.getInstance().getDatabase3(true)
                tmpRig?.beginTransaction()
                dataList.forEach { item ->
                    val wordCacheSql =
                        "replace into table_word_cache(uwid,word,pos,header) VALUES(?,?,?,?);"
                    // The pos column is always written as an empty string. Calling toString on a
                    // null field writes the text "null".
                    tmpRig?.execSQL(wordCacheSql, arrayOf(
                        item.uwid.toString(),
                        item.word.toString(),
                        "",
                        item.header.toString()
                    ))
                }
                tmpRig?.setTransactionSuccessful()
            } catch (e: Exception) {
                WelderexLogApi.exception(tagLazy, e)
            } finally {
                // Runs in every case, including a null database or a thrown exception, so the
                // transaction is always passed on to be closed.
                WelderexAppDBApi.commitTransaction(tmpRig)
            }
        }
    }

}
