/*
 * Supplies, as a no-argument function, the simple class name of HubDbHelper.
 */
package welderex.hub

object ClassNameProvider2 : () -> String {
    override operator fun invoke(): String = HubDbHelper::class.java.simpleName
}
