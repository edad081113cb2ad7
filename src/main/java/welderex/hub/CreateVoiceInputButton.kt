/*
 * Builds the voice input button for a Context: an ImageView showing the voice tab icon whose
 * touches go to a VoiceTouchListener built from the view and listener.
 */
package welderex.hub

import android.content.Context
import android.view.MotionEvent
import android.widget.ImageView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import kotlin.jvm.internal.Lambda

/**
 * 创建语音输入按钮
 */
class CreateVoiceInputButton(
  val listener: (Boolean, MotionEvent) -> Unit,
) : Lambda<ImageView>(1), (Context) -> ImageView {
  override fun invoke(it: Context): ImageView {
    return ImageView(it).apply {
      setImageResource(R.drawable.ic_tab_voice)
      setOnTouchListener(VoiceTouchListener(this, listener))
    }
  }
}
