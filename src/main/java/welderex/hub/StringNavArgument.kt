/*
 * A shared builder block that sets a navigation argument's type to string.
 */
package welderex.hub

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * 将导航参数类型设为字符串
 */
internal object StringNavArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(arg: NavArgumentBuilder) {
        arg.type = NavType.StringType
    }
}
