/*
 * Runs when the pad settings are done. It re-enables the settings view and tells each cached
 * page's JavaScript bridge which dtype goes with that page's uwid. It then publishes the current
 * theme index.
 */
package welderex.hub

import cn.telleto.android.digitize.module.dict.ui.WordPagePadFragment

import kotlin.jvm.internal.Lambda

class PadSettingsDoneLambda(
    private val padFragment: WordPagePadFragment
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        padFragment.binding.webSettingView.isEnabled = true
        val requireAdapter = padFragment.pageAdapter
        val fragmentCache = requireAdapter?.fragmentCache
        // With no adapter or cache the loop is skipped, and pages without a bridge are skipped
        // too.
        if (fragmentCache != null) {
            for (pageFragment in fragmentCache.values) {
                val jsInterface = pageFragment.jsInterface
                jsInterface?.settingDone(WordSearchViewModel2.getDtypeByUwid(pageFragment.uwid))
            }
        }
        padFragment.viewModel12.latestDictThemeIndex.postValue(padFragment.englishWordThemeZici)
    }
}
