/*
 * Fills ExamFeedbackPopup's empty state for a query: it runs LowerCaseSearchTask on the IO
 * dispatcher and waits for it, sets the no-result text and click listener, sizes the recycler view
 * by the match count, and hands the matches to the adapter.
 */
package welderex.hub

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppStringApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class EmptyResultLoader(
  private val owner: ExamFeedbackPopup,
  private val query: String
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // With no popup coroutine scope the search is skipped and the result is null.
    val lowerCaseCase = owner
      .coroutineScope
      ?.async(
        context = Dispatchers.IO,
        block = LowerCaseSearchTask(
          owner,
          query
        )
      )?.await()
    owner.emptyView?.findViewById<TextView>(R.id.tv_empty)?.text =
            WelderexAppStringApi.text2Html(
              owner.context.getString(R.string.ocr_no_result, query)
            )
    owner.emptyView?.setOnClickListener(ClickActionListener4(0, owner, query))
    val layoutParams = (owner.findCachedViewById(R.id.recycle_view) as RecyclerView).layoutParams
    // Three or more matches fix the list at 300 dp in pixels; two or fewer, or null, let it wrap
    // its content.
    if (lowerCaseCase != null && lowerCaseCase.size > 2) {
      layoutParams.height =
              DensityUtils.Display2.dpToPx(owner.context, 300f)
    } else {
      layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }
    owner.adapter?.setNewData(lowerCaseCase)
  }
}
