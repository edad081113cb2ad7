package welderex.hub

import java.io.Serializable

/**
 * 函数对象的基类，只记录参数个数；返回类型由子类实现的函数接口决定。
 */
abstract class AbstractLambda(@JvmField protected val arity: Int) : Serializable
