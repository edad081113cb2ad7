/*
 * Chooses the WordExtraInfo for the page, takes it up to its parent entry, fills the recent-words
 * list from WelderexAppResApi.uwidQueue, and passes the final uwid to the page adapter, the
 * fragment and the cache before searching for it. The other string arguments are read but not
 * kept.
 */
package welderex.hub

import android.os.Bundle
import android.os.Parcelable
import cn.telleto.android.digitize.module.dict.ui.WordPagePadFragment
import cn.telleto.android.digitize.pojo.WordExtraInfo
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.log.api.WelderexLogApi

/**
 * Reads the page arguments into [fragment], resolves the word to show
 * (falling back to its parent entry) and starts loading it.
 */
fun applyWordPageArguments(args: Bundle, fragment: WordPagePadFragment) {
    val extra = args.getParcelable<Parcelable>("extra_data") as? WordExtraInfo
    args.getString("extra_detail_type")
    args.getString("detail_title")
    fragment.pendingUwid = args.getString("extra_uwid")
    fragment.pendingWordId = args.getString("auto_uwid")
    args.getString("auto_search_key")
    args.getString("extra_share_page")
    args.getString("extra_share_other")
    args.getString("detail_full_search_key")
    // Without a parcelled extra, one is built from extra_uwid, with auto_uwid taken from
    // auto_uwid.
    val detailExtra = extra ?: WordExtraInfo(fragment.pendingUwid).also {
        it.auto_uwid = fragment.pendingWordId
    }
    if (detailExtra.auto_uwid.isNullOrEmpty()) {
        val gtype = detailExtra.gtype
        // Runs only when no auto_uwid is set; gtype defaults to 17204 when null or empty. If
        // word_uwid "c1" has parent "p1", auto_uwid becomes "c1" and word_uwid "p1".
        val word = fragment.viewModel.getDictWordByUwid(detailExtra.word_uwid, if (gtype.isNullOrEmpty()) 17204 else gtype.toInt())
        val parentUwid = word?.parentUwid
        if (!parentUwid.isNullOrEmpty()) {
            detailExtra.auto_uwid = detailExtra.word_uwid
            detailExtra.word_uwid = parentUwid
        }
    }
    fragment.viewModel12.recentWords = WelderexAppResApi.uwidQueue.filterNotNull().toMutableList()
    val recentWords = fragment.viewModel12.recentWords
    if (!recentWords.isNullOrEmpty()) {
        val uwidIndex = detailExtra.uwidIndex ?: -1
        // A stored non-negative uwidIndex replaces word_uwid with that entry of the recent list,
        // so it must lie within the list.
        if (uwidIndex >= 0) {
            detailExtra.word_uwid = recentWords[uwidIndex]
        }
    } else {
        // With an empty queue, the list holds only the current word_uwid, or "" when it is null.
        fragment.viewModel12.recentWords = mutableListOf(detailExtra.word_uwid ?: "")
    }
    WelderexLogApi.error(fragment.logTag, "词表列表：${fragment.viewModel12.recentWords?.size ?: 0}")
    // This second parent lookup runs whatever auto_uwid holds, so a uwid taken from the recent
    // list is also swapped for its parent.
    val word = fragment.viewModel.getDictWordByUwid(detailExtra.word_uwid)
    val parentUwid = word?.parentUwid
    if (!parentUwid.isNullOrEmpty()) {
        detailExtra.auto_uwid = detailExtra.word_uwid
        detailExtra.word_uwid = parentUwid
    }
    fragment.pageAdapter?.currentUwid = detailExtra.word_uwid
    fragment.currentUwid = detailExtra.word_uwid
    detailExtra.word_uwid?.let { uwid ->
        fragment.viewModel12.cacheMap.put(uwid, detailExtra)
    }
    fragment.searchByUwid(detailExtra.word_uwid)
    // postValue delivers true to observers on the main thread later, after the search call has
    // been made.
    fragment.viewModel12.isDoneLiveData.postValue(true)
}
