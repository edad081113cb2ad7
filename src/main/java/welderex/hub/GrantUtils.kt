package welderex.hub

/** 授权串（以逗号分隔的多个授权）拆为列表，去掉空项 */
object GrantUtils {
    @JvmStatic
    fun parse(grant: String?): List<String> =
        grant?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()
}
