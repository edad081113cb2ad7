/*
 * Toggles user swiping on a WordPagePadFragment's view pager when run as a coroutine block,
 * ignoring the scope it receives.
 */
package welderex.hub

import cn.telleto.android.digitize.databinding.FragmentWordpagePadBindingBinding
import cn.telleto.android.digitize.module.dict.ui.WordPagePadFragment
import kotlinx.coroutines.CoroutineScope

// Coroutine block that enables or disables swiping on the word pager
internal class ViewPagerInputToggle(
    private val fragment: WordPagePadFragment,
    private val disabled: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This cast throws if the fragment's binding is not the pad layout binding; disabled set
        // to true turns swiping off.
        val binding = fragment.binding as FragmentWordpagePadBindingBinding
        binding.viewPager.isUserInputEnabled = !disabled
    }
}
