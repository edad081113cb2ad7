/*
 * Forwards voice input to the floating search activity's input panel. Confirmed text becomes
 * search-key input and a clear becomes one backspace. Nothing happens when no panel exists.
 */
package welderex.hub

import cn.telleto.android.digitize.module.dict.ui.FloatingSearchActivity
import cn.telleto.android.digitize.module.dict.ui.VoiceInputFragment.VoiceInputListener

internal class VoiceInputBridge(
	private val activity: FloatingSearchActivity
) : VoiceInputListener {
	override fun onTextConfirmed(result: String) {
		activity.inputPanelFragment?.onSearchKeyInput(result)
	}

	override fun onClear() {
		activity.inputPanelFragment?.onSearchKeyBackspace()
	}
}
