package welderex.hub

/**
 * Computes CommonConstants' simple name again on each call.
 */
object CommonConstantsNameProvider : () -> String {
    override fun invoke(): String {
        return CommonConstants::class.java.simpleName
    }
}
