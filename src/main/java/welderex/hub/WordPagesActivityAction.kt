/*
 * Re-enables the word settings button, reapplies settings to the pages, and then refreshes the
 * toolbar menu with false, in that order.
 */
package welderex.hub

import android.widget.ImageView

import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

class WordPagesActivityAction(val pagesActivity: WordPagesActivity) : Function0<Unit> {
    override fun invoke() {
        val activity = pagesActivity
        (activity.findCachedViewById(R.id.iv_word_setting) as ImageView).isEnabled = true
        activity.applySettingsToPages()
        activity.updateToolbarMenuStatus(false)
    }
}
