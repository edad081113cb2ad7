/*
 * Keeps a multi-select quiz answer in step with one checkbox. The answer is stored in
 * quizQuestion.myAnswer as a JSON array of option texts. Each check change parses the array, then
 * adds or removes this checkbox's text, then writes the array back as JSON. Questions whose mode
 * is not 1 are left untouched.
 */
package welderex.hub

import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatCheckBox
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.lib.lesson.pojo.LessonChapterInfo
import com.welderex.log.api.WelderexLogApi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types

/**
 * 选项选择监听
 */
class QuizOptionCheckListener(val checkBox: AppCompatCheckBox, val quizQuestion: LessonChapterInfo.QuizQuestion) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Reacts only to events from the checkbox this listener was built for.
        if (buttonView.id == checkBox.id) {
            // 多选
            if (quizQuestion.mode == 1) {

                val myAnswer = quizQuestion.myAnswer.nullToEmpty()

                val myAnswerList: MutableList<String>
                // An empty stored answer starts a new, empty list rather than being parsed.
                if (myAnswer.isEmpty()) {
                    myAnswerList = arrayListOf()
                } else {
                    val myAnswerType = Types.newParameterizedType(List::class.java, String::class.java)
                    // A parse failure is logged, and the code falls back to an empty list, which
                    // drops any earlier selections.
                    val parsed = runCatching {
                        val adapter: JsonAdapter<List<String>> = WelderexAppJsonApi.moshi.adapter<List<String>>(myAnswerType).nullSafe()
                        adapter.fromJson(myAnswer)
                    }.onFailure {
                        WelderexLogApi.exception("WelderexAppJsonApi", it, "fromJson() jsonStr=$myAnswer type=$myAnswerType")
                    }.getOrNull()
                    myAnswerList = parsed as MutableList<String>? ?: arrayListOf()
                }

                // Each stored entry is converted with text2Html before it is compared with the
                // checkbox's displayed text.
                val indexMy = myAnswerList.indexOfFirst { containsIt ->
                    WelderexAppStringApi.text2Html(containsIt) == checkBox.text
                }

                if (isChecked) {
                    // Adds only when the text is absent; for example, stored ["A"] with "B"
                    // checked becomes ["A","B"].
                    if (indexMy == -1) {
                        //表示没选过
                        myAnswerList.add(checkBox.text.toString())
                    }
                } else {
                    // Unchecking removes the plain text string, so ["A","B"] with "A" unchecked
                    // becomes ["B"].
                    if (indexMy > -1) {
                        myAnswerList.remove(checkBox.text.toString())
                    }
                }

                // When serialising fails, the answer is stored as "[]".
                val resultTmp = runCatching {
                    val adapter: JsonAdapter<List<*>> = WelderexAppJsonApi.moshi.adapter(List::class.java).nullSafe()
                    adapter.toJson(myAnswerList)
                }.onFailure {
                    WelderexLogApi.exception("WelderexAppJsonApi", it)
                }.getOrNull() ?: "[]"

                quizQuestion.myAnswer = resultTmp
            }
        }
    }
}
