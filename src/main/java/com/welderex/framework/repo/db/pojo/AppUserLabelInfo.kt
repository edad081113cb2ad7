/*
 * Holds a user's role, school stage, grade, book id and majors, and derives a school level, an
 * enrollment year and display strings from them. getEntryOfYear checks role and grade. It takes
 * the stage name from schoolStage for a parent (学生家长) or from role for a student, and passes it
 * with grade to getEnrollmentYear. That method maps the stage and grade names to numbers and
 * counts back from the current date. getUserIdentity and getUserShowingName only format stage and
 * grade text.
 */
package com.welderex.framework.repo.db.pojo

import com.welderex.log.api.WelderexLogApi
import java.util.Calendar

/**
 * App用户标识信息
 */
class AppUserLabelInfo
{
    /**
     * App用户角色
     * 可能的取值:
     *   - `学生家长`
     * or
     *   - `小学生`
     *   - `初中生`
     *   - `高中生`
     */
    var role: String? = null

    /**
     * 学段
     */
    var schoolStage: String? = null

    /**
     * 年级
     */
    var grade: String? = null

    var bookId: String? = null

    /**
     * 专业
     */
    var major: List<String>? = null

    // Returns null for an unknown stage, an unknown grade, or a grade past the stage's length; for
    // example 四年级 with 初中 gives 4, which is not in 1..3. The default month adds 1 because
    // Calendar.MONTH starts at zero.
    private fun getEnrollmentYear(
        schoolStageName: String,
        gradeName: String,
        currentYear: Int = Calendar.getInstance().get(Calendar.YEAR),
        currentMonth: Int = Calendar.getInstance().get(Calendar.MONTH) + 1,
    ): Int?
    {
        val schoolStages = mapOf(
            "小学" to 6,
            "小学生" to 6,
            "初中" to 3,
            "初中生" to 3,
            "高中" to 3,
            "高中生" to 3,
        )
        val schoolStageMaxDep = schoolStages[schoolStageName] ?: return null
        val grades = mapOf(
            "一年级" to 1,
            "二年级" to 2,
            "三年级" to 3,
            "四年级" to 4,
            "五年级" to 5,
            "六年级" to 6,
        )
        val gradeDep = grades[gradeName] ?: return null
        if (gradeDep !in 1..schoolStageMaxDep) return null
        // The school year is taken to start in September. Grade 2 in October 2024 gives 2023,
        // while grade 2 in March 2024 gives 2024-1-1 = 2022.
        val entryOfYearOfGrade = if (currentMonth >= 9)
        {
            // 9月及之后: 入学年份=当前年份-(当前年级-1)
            currentYear - (gradeDep - 1)
        }
        else
        {
            // 9月之前: 入学年份=当前年份-当前年级
            currentYear - 1 - (gradeDep - 1)
        }
        // Moves the year back to the start of primary school. 初中 二年级 in October 2024 gives 2023-6
        // = 2017.
        val entryOfYearOfSchoolStage = when (schoolStageName)
        {
            "小学" -> entryOfYearOfGrade
            "初中" -> entryOfYearOfGrade - 6
            "高中" -> entryOfYearOfGrade - 9
            "小学生" -> entryOfYearOfGrade
            "初中生" -> entryOfYearOfGrade - 6
            "高中生" -> entryOfYearOfGrade - 9
            else -> null
        }
        return entryOfYearOfSchoolStage
    }

    // Returns 1 for primary, 2 for junior high and 3 for senior high, else 0. Branches are checked
    // in order, so 小学 in role wins even if schoolStage contains 高中.
    val childRoleLevel
        get() = when
        {
            role?.contains("小学") == true ||
                    schoolStage?.contains("小学") == true -> 1
            role?.contains("初中") == true ||
                    schoolStage?.contains("初中") == true -> 2
            role?.contains("高中") == true ||
                    schoolStage?.contains("高中") == true -> 3
            else -> 0
        }

    // Only primary gives 1. Senior high and every other case give 0.
    val childRoleLevelWeb
        get() = when
        {
            role?.contains("小学") == true ||
                    schoolStage?.contains("小学") == true -> 1
            role?.contains("高中") == true ||
                    schoolStage?.contains("高中") == true -> 0
            else -> 0
        }

    // True only when role is non-null and non-empty; the other fields are not checked.
    fun valueCheck(): Boolean = role.isNullOrEmpty().not()

    /**
     * 入学年度
     *
     * 无法计算时返回0
     */
    fun getEntryOfYear(): Int
    {
        var entryOfYear = 0
        // schoolStage is not required here, because students take their stage from role.
        if (role.isNullOrEmpty() || grade.isNullOrEmpty())
        {
            WelderexLogApi.dLog("getEntryOfYear() failed" +
                    " role=$role" +
                    " schoolStage=$schoolStage" +
                    " grade=$grade")
            return entryOfYear
        }
        // do-while(false) lets each branch leave with break and still reach the final log. A role
        // that is neither 学生家长 nor names a stage keeps 0.
        do
        {
            if (role == "学生家长")
            {
                // 学生家长
                if (schoolStage.isNullOrEmpty()) break
                // Passing this contains check is not enough: getEnrollmentYear needs an exact key,
                // so any other stage text yields 0.
                if (schoolStage!!.contains("小学").not() &&
                    schoolStage!!.contains("初中").not() &&
                    schoolStage!!.contains("高中").not()
                ) break
                entryOfYear = getEnrollmentYear(schoolStage!!, grade!!) ?: 0
                break
            }
            else if (role!!.contains("小学") ||
                role!!.contains("初中") ||
                role!!.contains("高中")
            )
            {
                // 小中高学生
                entryOfYear = getEnrollmentYear(role!!, grade!!) ?: 0
                break
            }
        } while (false)
        WelderexLogApi.nLog("getEntryOfYear() role=$role" +
                " schoolStage=$schoolStage" +
                " grade=$grade" +
                " entryYear=$entryOfYear")
        return entryOfYear
    }

    fun getUserIdentity(): String
    {
        // A parent shows "stage grade". A student shows the first two characters of role plus
        // grade, for example 初中生 gives "初中 …". Other roles show as they are, and a null role shows
        // 其他.
        return if (role == "学生家长") "${schoolStage?.plus(" ") ?: ""}${grade ?: ""}"
        else if (role == "小学生" || role == "初中生" || role == "高中生") "${role?.substring(0, 2)?.plus(" ") ?: ""}${grade ?: ""}"
        else role ?: "其他"
    }

    fun getUserShowingName(): String
    {
        val sb = StringBuilder()

        // Covers primary students, other roles and a null role. It shows grade, else role, else an
        // empty string.
        if (role != "学生家长" &&
            (role?.contains("初中") == true ||
                    role?.contains("高中") == true).not())
        {
            // 非【学生家长、初中、高中】取年级名称或角色名称
            sb.append(grade ?: role ?: "")
            val result = sb.toString()
            return if (result.isNotEmpty()) result else ""
        }
        if (role == "学生家长")
        {
            // A 初中 parent with 二年级 gives 初二; a missing grade gives just 初.
            if (schoolStage?.contains("初中") == true)
            {
                // 初: 初中学生家长
                sb.append("初")
                sb.append(grade?.replace("年级", "") ?: "")
            }
            else if (schoolStage?.contains("高中") == true)
            {
                // 高: 高中学生家长
                sb.append("高")
                sb.append(grade?.replace("年级", "") ?: "")
            }
            else
            {
                // 非初中、高中学生家长
                sb.append(grade ?: schoolStage ?: "")
            }
        }
        else
        {
            // A student with 高中生 and 三年级 gives 高三. Roles that reach here always contain 初中 or 高中.
            if (role?.contains("初中") == true)
            {
                // 初: 初中学生
                sb.append("初")
            }
            else if (role?.contains("高中") == true)
            {
                // 高: 高中学生
                sb.append("高")
            }
            // 初中、高中, 学段+年级
            sb.append(grade?.replace("年级", "") ?: "")
        }
        val result = sb.toString()
        return if (result.isNotEmpty()) result else ""
    }
}
