/*
 * Click handler for an image quiz option that toggles the tapped option's text in the question's
 * answer. myAnswer holds a JSON array of strings: it is parsed, the text is added or removed, and
 * the result is written back before the adapter is refreshed.
 */
package welderex.hub

import android.view.View
import android.widget.TextView
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.lib.lesson.repo.adapter.QuizImageOptionsAdapter
import com.welderex.log.api.WelderexLogApi
import com.squareup.moshi.Types

class QuizOptionClickListener(
    val adapter: QuizImageOptionsAdapter,
    val textView: TextView,) : Function1<View?, Unit> {
    override fun invoke(view: View?) {
        with(adapter) {
            // Only questions in mode 1 respond to taps.
            if (question.mode != 1) return@with
            when (question.type) {
                // Only types 1 and 4 are handled; any other type leaves the answer as it is.
                4, 1 -> {
                    // An empty answer, or one that fails to parse, starts from an empty list; the
                    // parse error is logged rather than thrown.
                    val tempStr = question.myAnswer.orEmptyText()
                    val tempList: MutableList<String> =
                        (if (tempStr.isEmpty()) {
                            null
                        } else {
                            val type = Types.newParameterizedType(List::class.java, String::class.java)
                            runCatching {
                                WelderexAppJsonApi.moshi.adapter<MutableList<String>>(type).nullSafe().fromJson(tempStr)
                            }.onFailure {
                                WelderexLogApi.exception("WelderexAppJsonApi", it, "fromJson() jsonStr=$tempStr type=$type")
                            }.getOrNull()
                        }) ?: mutableListOf()
                    // Example: with answer ["A","B"], tapping B gives ["A"] and tapping C gives
                    // ["A","B","C"].
                    val exist = tempList.firstOrNull { it == textView.text } != null
                    if (!exist) {
                        tempList.add(textView.text.toString())
                    } else {
                        tempList.remove(textView.text.toString())
                    }
                    val json = runCatching {
                        WelderexAppJsonApi.moshi.adapter(List::class.java).nullSafe().toJson(tempList)
                    }.onFailure {
                        WelderexLogApi.exception("WelderexAppJsonApi", it)
                    }.getOrNull()
                    // If serialising fails, the answer becomes an empty array rather than keeping
                    // its old value.
                    question.myAnswer = json ?: "[]"
                    notifyDataSetChanged()
                }
            }
        }
    }

}
