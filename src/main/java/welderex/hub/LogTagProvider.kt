/*
 * Supplies ApiClient's simple class name as a log tag.
 */
package welderex.hub

private object LogTagProvider : () -> String? {
    override fun invoke(): String? {
        return ApiClient::class.simpleName
    }
}
