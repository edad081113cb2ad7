package welderex.hub

/** 数组转为可放入 Intent 的 ArrayList（Serializable） */
fun <T> Array<T>.toTypedVOBuffer(): ArrayList<T> = arrayListOf(*this)
