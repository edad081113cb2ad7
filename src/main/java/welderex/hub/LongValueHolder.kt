package welderex.hub

/** 可在 lambda/回调之间共享、修改的 long 值，默认 0 */
class LongValueHolder(@JvmField var value: Long = 0L) {
    override fun toString(): String = value.toString()
}
