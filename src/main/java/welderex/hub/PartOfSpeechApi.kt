package welderex.hub

/** 词性代码转词性表中的序号（见 AppResourceHub.getPosIndex） */
object PartOfSpeechApi {
    @JvmField
    val instance: PartOfSpeechApi = this

    fun getPosIndex(pos: String?): String? = AppResourceHub.getPosIndex(pos)
}
