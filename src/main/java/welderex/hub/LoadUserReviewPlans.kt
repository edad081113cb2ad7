/*
 * Suspend function object that ignores the scope and returns the user's created review plans from
 * the activity's getHomeViewModel2() view model.
 */
package welderex.hub

import cn.telleto.android.digitize.module.lesson.ui.UserReviewIndexActivity
import kotlinx.coroutines.CoroutineScope

class LoadUserReviewPlans(
  val activity: UserReviewIndexActivity,
) : suspend (CoroutineScope) -> List<PlanCreateInfoUserReview> {
  override suspend fun invoke(scope: CoroutineScope): List<PlanCreateInfoUserReview> {
    return activity.getHomeViewModel2().getUserCreateReviewPlans()
  }
}
