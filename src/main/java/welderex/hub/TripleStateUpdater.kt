/*
 * Writes a triple into three Compose states in the order name, description, code, and sets the
 * enabled state to false on every call.
 */
package welderex.hub

import androidx.compose.runtime.MutableState

class TripleStateUpdater(
    private val nameState: MutableState<String>,
    private val descState: MutableState<String>,
    private val codeState: MutableState<String>,
    private val enabledState: MutableState<Boolean>
) : Function1<Triple<String, String, String>, Unit> {

    override fun invoke(triple: Triple<String, String, String>) {
        nameState.value = triple.first
        descState.value = triple.second
        codeState.value = triple.third
        enabledState.value = false
    }
}
