/*
 * Holds the option lists and LiveData state for a user label setup screen, and saves the chosen
 * AppUserLabelInfo. Several later properties are aliases of earlier ones, so data binding that
 * reads a field and code that uses the original name share one object. Both save methods serialise
 * the info with gson on the IO dispatcher and hand it to WelderexAppEnvApi.setUserTagData. One
 * reports back through a main-thread callback; the other returns a Result to a suspending caller.
 */
package welderex.hub

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cn.telleto.android.digitize.module.base.BaseViewModel

import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.pojo.AppUserLabelInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BookSettingViewModel : BaseViewModel() {

    /**
     * The key is built from WelderexAppEnvApi.gtypeId, so each gtypeId value has its own stored
     * string.
     */
    private val bookSettingJson: String by PrefDelegate("052_${WelderexAppEnvApi.gtypeId}", "")

    @JvmField val roleOptions = arrayListOf("教师", "学生家长", "小学生", "初中生", "高中生", "大学生", "研究生", "上班族", "退休人员", "其他")

    val schoolStageOptions = arrayListOf("学龄前", "小学", "初中", "高中", "大学", "研究生")
    val primaryStageOptions = arrayListOf("学龄前", "小学", "初中", "高中")
    val gradeOptions = arrayListOf("一年级", "二年级", "三年级", "四年级", "五年级", "六年级")
    val englishExamOptions = arrayListOf("四级", "六级", "考研", "托福", "雅思", "GRE", "专四", "专八", "日常英语", "留学", "其他")
    /**
     * Same order as englishExamOptions with three entries left out (8 items instead of 11).
     */
    val englishExamShortOptions = arrayListOf("四级", "六级", "托福", "雅思", "GRE", "日常英语", "留学", "其他")
    val englishCourseOptions = arrayListOf("职场英语", "日常英语", "考研", "托福", "雅思", "GRE", "出国旅游", "留学", "其他")
    val domainOptions = arrayListOf("行政", "航天", "农业", "解剖", "人类学", "考古", "建筑学", "美术", "占星", "天文",
        "音响设备", "汽车", "航空", "圣经", "生物", "植物", "商业", "化学", "电影", "服饰", "计算机", "建筑", "烹饪", "牙科",
        "生态", "经济", "电气", "电子", "工程", "金融", "渔业", "游戏", "地理", "地址", "纹章", "历史", "赛马", "园艺", "狩猎",
        "新闻", "法律", "语言学", "文学", "数学", "机械", "医学", "气象", "军事", "矿业", "音乐", "神话", "航海", "核物理",
        "光学", "药理学", "语音", "摄影", "物理", "生理", "政治", "印刷", "心理学", "无线电", "铁路", "宗教", "马术", "学校",
        "社会学", "体育", "统计", "科技", "电信", "戏剧", "交通", "电视", "大学", "兽医", "动物学")
    /**
     * mapOf keeps insertion order, so teacherStageOptions lists these keys as written, starting
     * with the one mapped to an empty list.
     */
    val subjectsByStage = mapOf(
        "学前" to listOf<String>(),
        "小学" to listOf("英语", "语文", "数学", "计算机", "政治", "历史", "地理", "物理", "化学", "生物", "体育", "道法", "音乐"),
        "初中" to listOf("英语", "语文", "数学", "计算机", "政治", "历史", "地理", "物理", "化学", "生物", "体育", "道法", "音乐"),
        "高中" to listOf("英语", "语文", "数学", "计算机", "政治", "历史", "地理", "物理", "化学", "生物", "体育", "道法", "音乐"),
        "大学" to listOf("英语", "语文", "数学", "计算机", "政治", "历史", "地理", "物理", "化学", "生物", "体育", "道法", "音乐",
            "经济", "金融", "商业", "医学", "科技", "新闻", "电影", "电视", "游戏", "汽车", "交通", "烹饪", "服饰", "学校", "大学",
            "法律", "建筑", "建筑学", "工程", "电子", "电气", "电信", "军事", "农业", "摄影", "心理学", "统计", "行政", "航空", "航天",
            "机械", "铁路", "气象", "美术", "文学", "语言学", "戏剧", "牙科", "兽医", "植物", "动物学", "天文", "考古", "宗教", "圣经",
            "神话", "印刷", "矿业", "渔业", "园艺", "社会学", "人类学", "占星", "赛马", "马术", "狩猎", "航海", "解剖", "生理", "药理学",
            "生态", "核物理", "光学", "音响设备", "无线电", "语音", "地质", "纹章"),
        "研究生" to listOf("英语", "语文", "数学", "计算机", "政治", "历史", "地理", "物理", "化学", "生物", "体育", "道法", "音乐",
            "经济", "金融", "商业", "医学", "科技", "新闻", "电影", "电视", "游戏", "汽车", "交通", "烹饪", "服饰", "学校", "大学",
            "法律", "建筑", "建筑学", "工程", "电子", "电气", "电信", "军事", "农业", "摄影", "心理学", "统计", "行政", "航空", "航天",
            "机械", "铁路", "气象", "美术", "文学", "语言学", "戏剧", "牙科", "兽医", "植物", "动物学", "天文", "考古", "宗教", "圣经",
            "神话", "印刷", "矿业", "渔业", "园艺", "社会学", "人类学", "占星", "赛马", "马术", "狩猎", "航海", "解剖", "生理", "药理学",
            "生态", "核物理", "光学", "音响设备", "无线电", "语音", "地质", "纹章")
    )
    /**
     * Created on first access and then reused, so every reader edits the same instance.
     */
    val labelInfo: AppUserLabelInfo by lazy { AppUserLabelInfo() }
    val subjectsLive = MutableLiveData<List<String>>()
    val gradeLive = MutableLiveData<List<String>>()
    val examLive = MutableLiveData<List<String>>()
    val selectedStageLive = MutableLiveData(0)
    val saveResult = MutableLiveData<Result<AppUserLabelInfo>?>()
    val loadingLive = MutableLiveData(false)
    var isLoading = false
    var isFirstLoad = false

    /** 教师可选的任教学段（与 subjectsByStage 的键一致）；家长可选的孩子学段 */
    val teacherStageOptions: List<String> = subjectsByStage.keys.toList()
    /**
     * These are the same list objects as the ones above, not copies, so a change through either
     * name shows in both.
     */
    val childStageOptions = primaryStageOptions
    /** 大学生、研究生、上班族的学习目标 */
    val goalOptionsForRole5 = englishExamOptions
    val goalOptionsForRole6 = englishExamShortOptions
    val goalOptionsForRole7 = englishCourseOptions
    /** 当前角色的下一级学段选项，null 表示该角色不选学段 */
    val stageLive = MutableLiveData<List<String>?>()
    /**
     * Plain vars, so changing them notifies no observer.
     */
    var showStage = false
    var showGrade = false

    // 数据绑定（ActivityUserInfoCollectBindingImpl）按字段读取的同一批 LiveData
    @JvmField val childRoleData = stageLive
    @JvmField val gradeRoleData = gradeLive
    @JvmField val majorRoleData = examLive
    @JvmField val buttonEnable = loadingLive

    /** 保存用户标签到本地（并在后台上传），完成后在主线程回调 */
    fun saveUserDataForPreference(context: Context, info: AppUserLabelInfo, onSaved: () -> Unit) {
        // If viewModelScope is cancelled before the switch to Main, withContext throws and onSaved
        // is not called.
        viewModelScope.launch(Dispatchers.IO) {
            WelderexAppEnvApi.setUserTagData(gson.toJson(info))
            // A context that is not an Activity gives null for isFinishing, which counts as not
            // finishing, so onSaved still runs.
            withContext(Dispatchers.Main) {
                // 页面已关闭时不再回调
                if ((context as? Activity)?.isFinishing != true) onSaved()
            }
        }
    }

    /** 保存用户标签，成功时结果为 200 */
    suspend fun saveUserTag(info: AppUserLabelInfo): Result<Int> = withContext(Dispatchers.IO) {
        // Any exception from serialisation or the store becomes Result.failure; success carries
        // 200.
        runCatching {
            WelderexAppEnvApi.setUserTagData(gson.toJson(info))
            200
        }
    }
}
