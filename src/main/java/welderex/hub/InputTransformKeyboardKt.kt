/*
 * Maps an input transformation to keyboard options, returning null for every input, including
 * null.
 */
package welderex.hub

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text2.input.InputTransformation

internal fun keyboardOptionsOf(inputTransformation: InputTransformation?): KeyboardOptions?{
    return null
}
