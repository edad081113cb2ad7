/*
 * Stores each new input in the owner's inputText. It then reports true only when the query is
 * non-empty and the enabled state is null or false.
 */
package welderex.hub

import androidx.compose.runtime.State

internal class SearchInputChangeListener(
	private val owner: SearchController,
	private val onValueChange: (Boolean) -> Unit,
	private val queryState: State<String?>,
	private val enabledState: State<Boolean?>
) : (String) -> Unit {
	override fun invoke(value: String) {
		owner.inputText.value = value
		val query = queryState.value
		val shouldEnable = !query.isNullOrEmpty() && enabledState.value != true
		onValueChange(shouldEnable)
	}
}
