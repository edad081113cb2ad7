/*
 * Sets up the lesson unit list screen. run binds the media service when it is not connected and
 * loads lessons on Dispatchers.IO. It then writes the title, page name and header tint on the
 * caller's context, which must allow view access. LessonSequenceLoader stores the authorization
 * flag and requests lessons, and its callback launches LessonUnitTabSaveCoroutine in the
 * activity's lifecycle scope.
 */
package welderex.hub

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.lib.lesson.pojo.LessonChapterInfo
import com.welderex.lib.lesson.module.unitlist.LessonUnitListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LessonUnitListInit(private val activity: LessonUnitListActivity){

    suspend fun run(){
        val nb = activity.viewModel


        //Ensure media player service link
        if (nb.mediaClient.browser?.isConnected != true) {
            // The null-safe check treats a missing browser as disconnected, so binding happens
            // both when none exists and when the connection has dropped.
            nb.mediaClient.bindService(ConnectedLogger(nb))
        }


        //Load lesson sequence
        withContext(Dispatchers.IO) { LessonSequenceLoader(activity).run() }

        //Update UI text
        activity.refreshHeader()
        activity.binding.titleText.text = activity.viewModel.chapterInfo?.title ?: ""
        // The page name is the fixed prefix plus the chapter title, so the title "Unit 1" gives
        // "app_41_Unit 1". A null chapter leaves just the prefix.
        activity.pageName = "app_41_" + (activity.viewModel.chapterInfo?.title ?: "")


        //Wide screens and some lessons use the main font color for the header controls
        if (activity.resources.configuration.screenWidthDp >= 600 ||
            WelderexAppEnvApi.atypeId == 8027 &&
            (activity.viewModel.dtype == "5116" || activity.viewModel.dtype == "5243" || activity.viewModel.dtype == "5215")
        ) {
            val color = ContextCompat.getColor(activity, R.color.font_color_main)
            activity.binding.backButton.applyTint(color)
            activity.binding.tvActionSetting.setTextColor(color)
            activity.binding.joinStudyButton.applyTint(color)
        }

    }



    class LessonSequenceLoader(private val activity: LessonUnitListActivity){
        suspend fun run(){
            // The flag is stored before loadLesson is called, so it is already set when the lesson
            // callback runs.
            activity.viewModel.hasAuthFlag = MembershipManager.isAuthorizedForGrant(MembershipManager.checker,null, 30)
            activity.viewModel.loadLesson(LessonSequenceCallback(activity))
        }


        class LessonSequenceCallback(private val activity: LessonUnitListActivity) : (List<LessonChapterInfo.LessonSequenceInfo>) -> Unit{
            override fun invoke(lessonSequenceList: List<LessonChapterInfo.LessonSequenceInfo>) {
                val atypeFor87 = WelderexAppEnvApi.atypeId == 8027 && activity.viewModel.dtype == "5116"

                activity.lifecycleScope.launch(block = LessonUnitTabSaveCoroutine(activity, atypeFor87))


            }
        }
        
        

    }

}
