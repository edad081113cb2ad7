package welderex.hub

/** 空值检查（与 Kotlin 编译器插入的检查同义），为 null 时抛出 NullPointerException */
object z52 {
    /** 非空参数检查 */
    @JvmStatic
    fun g(value: Any?, paramName: String) {
        if (value == null) throw NullPointerException("Parameter specified as non-null is null: $paramName")
    }

    /** 非空表达式值检查 */
    @JvmStatic
    fun f(value: Any?, expression: String) {
        if (value == null) throw NullPointerException("$expression must not be null")
    }

    @JvmStatic
    fun d(value: Any?) {
        if (value == null) throw NullPointerException()
    }

    @JvmStatic
    fun e(value: Any?, message: String?) {
        if (value == null) throw NullPointerException(message)
    }
}
