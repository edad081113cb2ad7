/*
 * Handles a tap on a word list row: invalid positions and rows whose viewType is not 1 are
 * ignored, and non-free rows open a purchase screen unless the user is authorized. Otherwise every
 * row's uwid is collected off the main thread, and the word is opened either directly, when the
 * module dtype is "110", or through FuluContentWebActivity with the uwid list and the tapped
 * index.
 */
package welderex.hub

import android.content.Intent
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import cn.telleto.android.digitize.module.dict.ui.FuluWordsListFragment
import cn.telleto.android.digitize.module.fulu.ui.FuluContentWebActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.FuluIndexInfo
import cn.telleto.android.digitize.pojo.WordExtraInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/*
    WordsListAdapter.ItemClickListener
*/
class WordsItemClickListener(
    private val fragment: FuluWordsListFragment
) : WordsListAdapter.ItemClickListener {
    /**
     * 查看词条详情
     */
    override fun onItemClick(position: Int, view: View) {
        // The scale-up animation starts from the centre of the tapped view; it is built first so
        // the later startActivity can use it.
        val activityOptions = ActivityOptionsCompat.makeScaleUpAnimation(
            view,
            view.measuredWidth / 2,
            view.measuredHeight / 2,
            view.measuredWidth,
            view.measuredHeight
        )
        val isVip = FreeUsageLimiter.isAuthorized("4404224", true)
        if (position < 0) {
            return
        }
        val info: FuluIndexInfo = fragment.adapter?.getItem(position) as FuluIndexInfo? ?: return
        if (info.viewType != 1) {
            return
        }
        if (!(info.isFree || isVip)) {
            val state = fragment.repository.state
            val fragmentAttemptNonRtl =
                DictionaryPurchases.launcher.showPurchaseInFragment(fragment, state)
            // A null purchase screen skips this; otherwise the adapter refresher runs when it is
            // dismissed.
            fragmentAttemptNonRtl?.dismissCallback = fragment.adapterRefresher
            return
        }
        fragment.launch {
            fragment.showLoadingDialogById(R.string.loading)
            val pageOfWordUwids = ArrayList<String>()
            var jindex = 0
            withContext(Dispatchers.IO) {
                fragment.adapter?.items?.apply {
                    // Rows with a null uwid are skipped, so indexes in this list can differ from
                    // adapter positions.
                    for (foo in this) {
                        val uwid = foo.uwid
                        if (uwid != null) {
                            pageOfWordUwids.add(uwid)
                        }
                    }
                }
                // indexOf gives -1 when the tapped uwid is null or absent, and that -1 is then
                // sent as the list position.
                jindex = pageOfWordUwids.indexOf(info.uwid)

                if (fragment.repository.moduleIntroInfo?.dtype == "110") {
                    val wordInfo = WordExtraInfo(info.uwid)
                    fragment.openWordPage(wordInfo)
                    fragment.repository.reportContent(info.uwid)
                    // Sets level 1 on the row's bianxiWord, if present, then redraws only that row
                    // on the main thread.
                    launch(Dispatchers.Main) {
                        info.bianxiWord?.level = 1
                        fragment.adapter?.notifyItemChanged(position)
                    }
                    return@withContext
                }
                val intent =
                    Intent(fragment.context, FuluContentWebActivity::class.java)
                val mname = fragment.repository.contentLiveData.value?.title
                intent.putExtra("extra_page_title", mname)
                val code = WordSearchViewModel.getCodeValue(fragment.queryWord.toString())
                intent.putExtra("extra_page_type", code)
                intent.putExtra("extra_list_data", pageOfWordUwids)
                intent.putExtra("extra_list_pos", jindex)
                fragment.startActivity(intent, activityOptions.toBundle())
            }
            // Runs after the IO block ends, in both paths.
            fragment.refreshHostActivity()
        }
    }

}
