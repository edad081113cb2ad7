package welderex.hub

/**
 * Computes CommonConstants' simple name again on each call.
 */
object CommonConstantsNameProvider : ZeroArgFunction<String> {
    override fun invoke(): String {
        return CommonConstants::class.java.simpleName
    }
}
