package welderex.hub

import com.welderex.account.ui.WelderexUserCenterActivity

/*
 * 用户中心各选择器的确认回调（WelderexUserCenterActivity 的性别/出生年份/年级/学历 picker）。
 * 只用第一列 option1，选中项立即上传。
 */

/** 性别：上传选中的文字 */
class GenderSelectCallback(
    private val activity: WelderexUserCenterActivity,
    private val genders: List<String>
) : OnOptionSelectedListener {
    override fun onOptionSelected(option1: Int, option2: Int, option3: Int) {
        activity.uploadUserInfo(gender = genders.getOrNull(option1) ?: return)
    }
}

/** 出生年份：显示与上传都是年份文字 */
class AgeSelectCallback(
    private val activity: WelderexUserCenterActivity,
    private val years: List<String>
) : OnOptionSelectedListener {
    override fun onOptionSelected(option1: Int, option2: Int, option3: Int) {
        val year = years.getOrNull(option1) ?: return
        activity.uploadUserInfo(birth = year, birthValue = year)
    }
}

/** 年级：显示年级名称，上传年级序号（用户信息里 grade 存序号） */
class GradeSelectCallback(
    private val activity: WelderexUserCenterActivity,
    private val grades: Array<String>
) : OnOptionSelectedListener {
    override fun onOptionSelected(option1: Int, option2: Int, option3: Int) {
        val grade = grades.getOrNull(option1) ?: return
        activity.uploadUserInfo(grade = grade, gradeValue = option1.toString())
    }
}

/** 学历：上传选中的文字 */
class EducationSelectCallback(
    private val activity: WelderexUserCenterActivity,
    private val educations: Array<String>
) : OnOptionSelectedListener {
    override fun onOptionSelected(option1: Int, option2: Int, option3: Int) {
        activity.uploadUserInfo(education = educations.getOrNull(option1) ?: return)
    }
}
