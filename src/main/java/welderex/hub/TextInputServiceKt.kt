/*
 * Adds three hooks to PlatformTextInputService for reporting input state, reporting the focused
 * rectangle and stopping input.
 */
package welderex.hub

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.PlatformTextInputService
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Empty body: all arguments are ignored and nothing is sent to the service.
 */
internal fun PlatformTextInputService.notifyInputState(
    value: TextFieldValue,
    offsetMapping: OffsetMapping,
    textLayoutResult: TextLayoutResult,
    callback: Function1<*, *>,
    focusedRect: Rect,
    cursorRect: Rect
){

}

internal fun PlatformTextInputService.notifyFocusedRect(rect:Rect){

}

internal fun PlatformTextInputService.stopInput(){

}
