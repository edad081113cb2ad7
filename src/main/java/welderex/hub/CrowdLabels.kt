package welderex.hub

/** 用户人群标签（学段、身份、年级）-> 人群 key（同 WordBookConfig.levelToTagMap） */
object CrowdLabels {
    val keyMap: Map<String, String> get() = WordBookConfig.levelToTagMap
}
