/*
 * Extends FlexboxLayoutManager so that, when wordsConfig.mode is 1, laid-out word chips are cut to
 * two flex lines. On the first pass where the first item has a measured width, it walks the second
 * line backwards from its last item and subtracts widths from a budget of 3/5 of the view width.
 * The index where the budget runs out is stored in suffixStartIndex and currentItem, and a
 * DispatchRunnable9 is posted to mainHandler. Later passes reuse the stored index and post again.
 */
package com.welderex.ciku.adapter

import android.content.Context
import android.os.Handler
import com.google.android.flexbox.FlexLine
import com.google.android.flexbox.FlexboxLayoutManager
import androidx.lifecycle.Observer
import com.welderex.log.api.WelderexLogApi
import welderex.hub.DispatchRunnable9
import welderex.hub.LogFormat
import welderex.hub.WordsConfig

class HaierParticipleWordsLayoutManager(context: Context?, val mainHandler: Handler, val wordsConfig: WordsConfig) :
    FlexboxLayoutManager(context) {
    companion object{
        const val UNSET = 0
    }

    private val TAG by lazy { HaierParticipleWordsLayoutManager::class.java.simpleName }

    /**
     * 超出最大行数后截断
     */
    private val maxLines = 2
    /**
     * -1 means no break point has been found yet. Once it is positive, this class never resets it.
     */
    private var suffixStartIndex = -1

    /** 当前截断（换行）位置，同 suffixStartIndex；DispatchRunnable9 在主线程交给 callback */
    @JvmField
    var currentItem: Int = -1

    /** 截断位置确定后的回调（默认不做事） */
    @JvmField
    var callback: Observer<Int> = Observer { }

    override fun getFlexLinesInternal(): MutableList<FlexLine> {
        val manager = super.getFlexLinesInternal()
        val size = manager.size
        //无法完全显示
        size.takeIf { it > maxLines && wordsConfig.mode == 1 }?.let {
            LogFormat.logValue("getFlexLinesInternal() lines=", it, WelderexLogApi, TAG)
            val first = suffixStartIndex
            if (first > 0){
                //已经确定了换行位置
                mainHandler.post(DispatchRunnable9(this,2))
            }else{ //从最后保留行的末尾向前查找换行位置
                // Example: width 1000 gives a budget of 600. Items from the end of line two with
                // widths 250, 200 and 180 leave 350, 150 and then -30, so the break is at the
                // third item from the end.
                var suffixActionsWidth = width*3/5f
                // If the first item is not yet measured, the search is skipped and retried on a
                // later pass.
                if ((getFlexItemAt(0)?.width ?: 0)>0){
                    WelderexLogApi.error(TAG, "getFlexLinesInternal() suffixActionsWidth=$suffixActionsWidth")
                    var i = maxLines-1
                    val end = manager[i].firstIndex + manager[i].itemCount - 1
                    val instance: FlexLine = manager[i]
                    val concatLine =instance.firstIndex
                    if (concatLine <=end){
                        for (i in end.downTo(concatLine)) {
                            WelderexLogApi.error(TAG, "i=$i getFlexLinesInternal() suffixActionsWidth=$suffixActionsWidth")
                            suffixActionsWidth -= (getFlexItemAt(i)?.width ?: 0)
                            if (suffixActionsWidth<=0){
                                suffixStartIndex = i //在此位置进行换行
                                currentItem = i
                                break
                            }
                        }
                    }
                    // An index of 0 is treated the same as not found, so nothing is posted.
                    if (suffixStartIndex>0){
                        mainHandler.post(DispatchRunnable9(this@HaierParticipleWordsLayoutManager,2))
                    }
                }

            }
            // Lines beyond maxLines are cleared in place from the list that super returned.
            manager.subList(maxLines, size)?.clear()

        }

        return manager
    }
}
