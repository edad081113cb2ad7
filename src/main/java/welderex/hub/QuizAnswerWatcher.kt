/*
 * Copies text typed into a quiz row's answer field into that row's QuizQuestion as myAnswer on
 * every change.
 */
package welderex.hub

import android.text.Editable
import android.text.TextWatcher
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.lib.lesson.pojo.LessonChapterInfo
import com.welderex.lib.lesson.repo.adapter.QuizAdapter

class QuizAnswerWatcher(private val adapter: QuizAdapter, private val item: BaseViewHolder) : TextWatcher {
  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

  }

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    val data = adapter.data
    // The holder's adapter position minus the header count gives the data index, for example
    // position 3 with one header reads data[2].
    val quizQuestion = data[item.bindingAdapterPosition - adapter.headerLayoutCount] as LessonChapterInfo.QuizQuestion?
    quizQuestion?.myAnswer = s.toString()
  }

  override fun afterTextChanged(s: Editable?) {

  }

}
