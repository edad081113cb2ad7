/*
 * Click listener that chooses one of two behaviours by actionType and casts its target and payload
 * to match. Type 0 treats the target as a video player activity and the payload as popup info. It
 * pauses playback, sizes and fills an overlay plate with the title and definition lines joined as
 * HTML, can show a lesson image, and then reposts the plate's hide task. Any other type treats the
 * target as a View and the payload as an action. The action runs only when enough time has passed
 * since the click time stored in the view's tags.
 */
package welderex.hub

import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.telleto.android.digitize.module.home.ui.VideoPlayerActivity
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.CoursePopupInfo
import cn.welderex.lib.welderex_lib_common_base.widgets.AutoWrapTextView
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi
import org.apache.commons.lang3.StringUtils

class DispatchingClickListener2(private val target: KeyEvent.Callback, private val payload: Any, private val actionType: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                // Both casts throw ClassCastException when the constructor arguments do not fit
                // type 0.
                val activity = target as VideoPlayerActivity
                val coursePopupInfo = payload as CoursePopupInfo
                activity.videoFragment?.pausePlayback()
                activity.findViewById<RelativeLayout>(R.id.rl_video_plate).visibility = View.VISIBLE
                val screenWidth = activity.resources.displayMetrics.widthPixels
                val paddingMargin = DensityUtils.Display2.dpToPx(activity.currentActivity, 18.0f)
                // Padding is a tenth of the screen width on each side and 18 dp on top and bottom,
                // so a 1080 px wide screen gets 108 px sideways.
                activity.findViewById<RelativeLayout>(R.id.rl_video_plate).setPadding(
                    screenWidth / 10,
                    paddingMargin,
                    screenWidth / 10,
                    paddingMargin
                )
                val imageParams =
                    activity.findViewById<ImageView>(R.id.iv_illustration).layoutParams
                // The illustration is a square 60% of the screen width, 648 by 648 px on a 1080 px
                // screen. Multiplying before dividing keeps integer truncation to a single step.
                imageParams.width = (screenWidth * 60) / 100
                imageParams.height = (screenWidth * 60) / 100
                activity.findViewById<ImageView>(R.id.iv_illustration).layoutParams = imageParams
                activity.findViewById<TextView>(R.id.tv_plate_title).text = coursePopupInfo.title
                activity.findViewById<ImageView>(R.id.iv_illustration).visibility = View.GONE
                coursePopupInfo.def?.let {
                    WelderexLogApi.info(
                        activity.getLogTag(),
                        "coursePopupInfo.def = " + coursePopupInfo.def
                    )
                    activity.findViewById<AutoWrapTextView>(R.id.tv_plate_content).typeface =
                        (activity.learnViewModel as HomeLessonViewModel).typeface
                    // A leading image-path entry is removed from the list in place, so it is not
                    // rendered as text, and that path is then loaded into the illustration.
                    // Because def is changed in place, a later click on the same info no longer
                    // sees the marker and takes the text-only branch.
                    if (coursePopupInfo.def?.firstOrNull() == "data/biaoge.png") {
                        coursePopupInfo.def?.remove("data/biaoge.png")
                        activity.findViewById<AutoWrapTextView>(R.id.tv_plate_content)
                            .setCnWrapText(
                                WelderexAppStringApi.text2Html(
                                    StringUtils.join(
                                        coursePopupInfo.def,
                                        "<br>"
                                    )
                                )
                            )
                        activity.findViewById<ImageView>(R.id.iv_illustration).visibility =
                            View.VISIBLE
                        (activity.homeViewModel as HomeModelViewModel).loadLessonImage(
                            activity.findViewById<ImageView>(R.id.iv_illustration),
                            activity.extraData?.moduleId,
                            "data/biaoge.png"
                        )
                    } else {
                        activity.findViewById<AutoWrapTextView>(R.id.tv_plate_content)
                            .setCnWrapText(
                                WelderexAppStringApi.text2Html(
                                    StringUtils.join(
                                        coursePopupInfo.def,
                                        "<br>"
                                    )
                                )
                            )
                    }
                }

                // Removing first leaves at most one pending hide task, which is then queued with
                // no delay.
                activity.plateHandler.removeCallbacks(activity.hidePlateTask)
                activity.plateHandler.postDelayed(activity.hidePlateTask, 0);
            }
            else -> {
                val clickedView = target as View
                val clickAction = payload as (View) -> Unit
                val currentTime = System.currentTimeMillis()
                // View tag keys holding the last click time and the minimum click interval
                val lastClickTime =
                    clickedView.getTag(1123460103) as Long? ?: -601L
                val intervalThreshold =
                    clickedView.getTag(1123461123) as Long? ?: 600L
                // With no stored time, the default of -601 makes the gap exceed the 600 ms
                // default, so the first click always runs.
                val shouldExecute = (currentTime - lastClickTime) >= intervalThreshold

                // The time is stored even when a click is suppressed. Taps at 1000, 1500 and 2000
                // ms therefore run only the first, because each gap is 500 ms, under 600.
                clickedView.apply {
                    setTag(1123460103, currentTime)
                }

                if (shouldExecute) {
                    clickAction.invoke(view)
                }
            }
        }
    }
}
