/*
 * When run, looks up the activity's cached review ViewPager2 by id and asks it to reapply its page
 * transformer to the pages it currently shows.
 */
package welderex.hub;

import androidx.viewpager2.widget.ViewPager2;

import cn.telleto.android.digitize.module.lesson.ui.UserReviewIndexActivity;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class ReviewIndexRunnable implements Runnable {
   public final UserReviewIndexActivity activity;

   public ReviewIndexRunnable(UserReviewIndexActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      UserReviewIndexActivity activity = this.activity;
      ((ViewPager2)activity.findCachedView(R.id.vp_review_index)).requestTransform();
   }
}
