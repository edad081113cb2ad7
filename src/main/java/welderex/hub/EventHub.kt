package welderex.hub

/** 统计事件 */
object EventHub {
    /** 按天计数：配置项 key 中保存 "当天零点|次数"，换天后重新计数 */
    object ZeroCountWrapper {
        fun add(key: String, zeroTime: Long) {
            val stored: String = PreferenceDelegate.read(0, "", key)
            val day = stored.substringBefore('|', "").toLongOrNull()
            val count = if (day == zeroTime) stored.substringAfter('|', "0").toIntOrNull() ?: 0 else 0
            PreferenceDelegate.write(0, "$zeroTime|${count + 1}", key)
        }
    }

    val zeroCountWrapper: ZeroCountWrapper get() = ZeroCountWrapper
}
