/*
 * Supplier that always returns the fixed view name for the member service policy view.
 */
package welderex.hub

internal object PolicyViewNameProvider : () -> String {
    override fun invoke(): String = "AppMemberServicePolicyView"
}
