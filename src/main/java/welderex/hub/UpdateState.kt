package welderex.hub

import androidx.compose.runtime.MutableState

/** 更新 Compose 状态值 */
fun <T> MutableState<T>.updateState(value: T) {
    this.value = value
}

@JvmName("updateStateOf")
fun <T> updateState(state: MutableState<T>, value: T) {
    state.value = value
}

/** 读取布尔状态的当前值 */
fun MutableState<Boolean>.readBoolean(): Boolean = value

/** null 视为空字符串 */
fun String?.nullToEmpty(): String = this ?: ""

/** null 视为空字符串 */
fun String?.orEmptyText(): String = this ?: ""
