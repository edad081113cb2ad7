/*
 * A navigation options block that pops back to the given route; a null route leaves the builder
 * untouched.
 */
package welderex.hub

import androidx.navigation.NavOptionsBuilder

class PopUpToRouteBlock(val route: String?) : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(builder: NavOptionsBuilder) {
        route?.let { builder.popUpTo(it, PopUpNonInclusive.INSTANCE) }
    }
}

/** 导航选项：弹出到指定路由（保留该路由） */
typealias RouteNavOptionsBuilder = PopUpToRouteBlock
