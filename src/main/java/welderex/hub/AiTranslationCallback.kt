package welderex.hub

import com.welderex.lib.ocr.bean.AiTranslationInfo
import com.welderex.widget.AppAudioPlayView

interface AiTranslationCallback {
  fun onTranslationResult(info: AiTranslationInfo)

  fun onTextCopied(text: String)

  fun onDismiss()

  fun onPlayAudio(audioUrl: String, audioView: AppAudioPlayView?)

  fun onCancel()

  /**
   * Callers and implementers must agree on what each action code means.
   */
  fun onWordsSelected(action: Int, words: ArrayList<String>)

  /** The editor's start button: called with the view model and its previous input text. */
  fun onRequestRewrite(viewModel: AiHomeViewModel, text: String?)

  /** A sentence (or the translation) on the reading page is sent on for AI grammar analysis. */
  fun onTextAction(text: String)
}
