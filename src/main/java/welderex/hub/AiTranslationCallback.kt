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
}
