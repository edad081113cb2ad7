package welderex.hub

/**
 * 测验配置：pendingKeys 中的词书使用训练题（.train 词库），其余使用测验题（.quiz 词库）。
 */
object ExamConfig {
    @JvmField
    val pendingKeys: MutableSet<String?> = HashSet()
}
