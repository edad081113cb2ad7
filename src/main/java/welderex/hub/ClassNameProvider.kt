/*
 * Function object that returns LogDatabaseHelper's simple class name on each call.
 */
package welderex.hub

object ClassNameProvider : () -> String {
    override fun invoke(): String {
        return LogDatabaseHelper::class.java.simpleName
    }
}
