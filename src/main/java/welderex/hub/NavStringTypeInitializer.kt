/*
 * Navigation argument configurator that sets the builder's type to NavType.StringType, for use
 * wherever a NavArgumentBuilder block is expected.
 */
package welderex.hub

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import kotlin.jvm.internal.Lambda

object NavStringTypeInitializer : Lambda<Unit>(1), Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
    }
}
