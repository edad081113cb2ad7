/*
 * Shows the share dialog for a word, using the displayed text as the headword and the dictionary
 * entry's key as the word.
 */
package cn.telleto.android.digitize.repo.web.js

import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.widgets.dialog.DialogShare

class ShareDialogTask(
  private val jsInterface: WordPageJsInterface,
  private val wordText: String,
  private val dictWord: DictWord?
) {

  suspend fun execute() {
    val context = jsInterface.context
    val wordKey = dictWord?.key
    // Without a context nothing is shown; a null dictWord still shows the dialog, with no word
    // key.
    if (context != null) {
      val share = DialogShare()
      share.shareType = "5"
      share.headword = wordText
      share.word = wordKey
      share.show(context.supportFragmentManager, "DialogShare")
    }
  }
}
