package welderex.hub

/** 框架数据库的日志标签（类名） */
object DatabaseTagProvider : () -> String {
    override fun invoke(): String = FrameworkDatabaseHelper::class.java.simpleName
}
