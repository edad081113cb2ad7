/*
 * Fills the caller's list on the IO dispatcher with the index keys of user-created review plans,
 * then starts a job that passes that list to unlearnedUWUnits.
 */
package welderex.hub

import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.module.home.ui.HomeColumnFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun loadReviewKeys(fragment: HomeColumnFragment, list: MutableList<String>) {
    withContext(Dispatchers.IO) {

        // 收集用户创建的复习计划的 indexkey
        val homeViewModel = fragment.homeModelViewModel
        val plans = homeViewModel.userCreateReviewPlans
        if (plans != null) {
            for (i in plans.indices) {
                plans[i].indexkey?.let {
                    list.add(it)
                }
            }
        }

        val memorizeViewModel = fragment.memorizeViewModel
        val defaultIndex = MemorizeViewModel.default_index
        // The launched job is not awaited, so loadReviewKeys can return before unlearnedUWUnits
        // runs; the predicate accepts only values not already in list.
        memorizeViewModel.viewModelScope.launch(Dispatchers.IO) {
            memorizeViewModel.unlearnedUWUnits(defaultIndex, list) {

                return@unlearnedUWUnits !list.contains(it)

            }
        }
    }
}
