/*
 * Forwards handwriting input from HandWritingFragment to the input panel of
 * FloatingSearchActivity, turning delete requests into backspace and recognized text into typed
 * input.
 */
package welderex.hub

import cn.telleto.android.digitize.module.dict.ui.FloatingSearchActivity
import cn.telleto.android.digitize.module.dict.ui.HandWritingFragment

class HandWritingCallbackAdapter(
    private val activity: FloatingSearchActivity,
) : HandWritingFragment.HandWritingListener {
    override fun onDeleteRequested() {
        // Because of the safe call, both callbacks do nothing while the activity has no input
        // panel fragment.
        activity.inputPanelFragment?.onSearchKeyBackspace()
    }
    override fun onCharacterRecognized(result: String) {
        activity.inputPanelFragment?.onSearchKeyInput(result)
    }
}
