package welderex.hub

import android.util.SparseArray

/**
 * 数据绑定配置：布局 id、主变量（BR id 51）和其它按 BR id 绑定的变量。
 * 基类在 onCreate/onCreateView 里按它 inflate 布局并逐个 setVariable。
 */
class BindingConfig(val layoutId: Int, val mainVariable: Any?) {
    /** BR id -> 变量值 */
    val variables = SparseArray<Any?>()

    fun addBindingParam(variableId: Int, value: Any?): BindingConfig {
        // 同一 id 后加的覆盖先加的
        variables.put(variableId, value)
        return this
    }

    fun addVariable(variableId: Int, value: Any?): BindingConfig = addBindingParam(variableId, value)

    fun addBindingVariable(variableId: Int, value: Any?): BindingConfig = addBindingParam(variableId, value)

    fun put(variableId: Int, value: Any?): BindingConfig = addBindingParam(variableId, value)
}
