package welderex.hub

import android.view.MotionEvent
import androidx.compose.runtime.Composable

/** The page callbacks of the AI reading screens (copy, play, delete history, word selection ...). */
typealias AiReadingConfig = AiTranslationCallback

/**
 * Entry of the AI reading screens used by AiDetailEditActivity: [from] is the start page
 * ("edit", "detail", "history"; null = "edit"), [onVoiceResult] receives the voice button
 * press (true) / release (false) with its touch event.
 */
@Composable
fun aiReadingApp(
    viewModel: AiHomeViewModel?,
    from: String?,
    onVoiceResult: (Boolean, MotionEvent?) -> Unit,
    callback: AiTranslationCallback?,
) {
    AiReadingApp(viewModel, from, onVoiceResult, callback)
}
