package welderex.hub

import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.module.base.BaseViewModel
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.framework.api.WelderexAppEnvApi

class LessonViewModel : BaseViewModel() {

    companion object {
        private val tagLazy = lazy { LessonViewModel::class.java.simpleName }
        private val tag by tagLazy

        /**
         * Removes every "Unit", "Lesson" and "Module" (case-sensitive), then parses: "Unit 12"
         * gives 12, while "Unit 3A" or "Intro" give 0.
         */
        @JvmStatic
        fun parseUnitNumber(title: String): Int {
            val cleanTitle = title.replace("Unit", "")
                .replace("Lesson", "")
                .replace("Module", "")
                .trim()
            return cleanTitle.toIntOrNull() ?: 0
        }
    }

    val itemsLiveData = MutableLiveData<List<MultiItemEntity>?>()
    val titlesLiveData = MutableLiveData<List<String>>()
    /**
     * Read once when the view model is built, so later grant changes aren't reflected.
     */
    val hasMembership: Boolean = FreeUsageLimiter
        .isAuthorized(WelderexAppEnvApi.appMembershipGrant, true)
    var titleList: ArrayList<String>? = null
    var pageIndex: Int = 0

}
