/*
 * Holds fixed lookup tables keyed by Chinese level names, which map each level to a tag id, a
 * default word book name and, for school and exam levels only, a school type code. It also holds
 * an app prefix, one delegated setting and the default mode. The plain school level names and the
 * 生-suffixed ones map to the same values in every table.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppEnvApi

object WordBookConfig {

  /**
   * 留学 and 雅思 share tag 3167.
   */
  val levelToTagMap: Map<String, String> = mapOf(
      "四级" to "3020",
      "六级" to "3021",
      "考研" to "3022",

      "托福" to "3166",
      "雅思" to "3167",
      "GRE" to "3168",

      "专四" to "3158",
      "专八" to "3159",

      "日常英语" to "3173",
      "留学" to "3167",
      "职场英语" to "3172",
      "出国旅游" to "3171",

      "小学生" to "3154",
      "小学" to "3154",
      "初中生" to "3155",
      "初中" to "3155",
      "高中生" to "3156",
      "高中" to "3156"
  )

  val levelToBookNameMap: Map<String, String> = mapOf(
      "小学" to "小学词汇",
      "初中" to "初中词汇",
      "高中" to "高中词汇",
      "小学生" to "小学词汇",
      "初中生" to "初中词汇",
      "高中生" to "高中词汇",
      "四级" to "四级词汇",
      "六级" to "六级词汇",
      "考研" to "考研词汇",
      "托福" to "托福词汇",
      "雅思" to "雅思词汇",
      "GRE" to "GRE词汇",
      "专四" to "专四词汇",
      "专八" to "专八词汇",
      "留学" to "GRE词汇", // 留学默认使用GRE
      "日常英语" to "购物常用词汇",
      "职场英语" to "职场实用词汇",
      "出国旅游" to "旅游核心词汇"
  )

  /**
   * Levels missing from this table, such as 托福 or 日常英语, give null on lookup.
   */
  val levelToSchoolTypeMap: Map<String, String> = mapOf(
      "小学" to "primary",
      "小学生" to "primary",
      "初中" to "middle",
      "初中生" to "middle",
      "高中" to "high",
      "高中生" to "high",
      "四级" to "cet4",
      "六级" to "cet6",
      "考研" to "kaoyan",
      "专四" to "tem4",
      "专八" to "tem8"
  )

  /**
   * This is built once, when the object is first accessed, from the value of atypeId at that time.
   */
  val appPrefix = "app_" + WelderexAppEnvApi.atypeId

  object DelegateHolder {
    /**
     * Each read goes through a PreferenceDelegate built with "098_1" and "1".
     */
    val WORD_PAGE_BOOK_SORT_CHINESE: String by PreferenceDelegate("098_1", "1")
  }

  val pendingTags: Array<String> = arrayOf()
  val pendingKeys: Array<String> = arrayOf()
  // 释义取自 nceChn 的书（新概念词表）
  val dispatcher: Array<String> = arrayOf()
  /** 课时参数对应的书 id（同上几项，本版本为空） */
  val lessonParameters: Array<String> = arrayOf()
  val defaultMode: WordBookMode = WordBookMode.DEFAULT
}
