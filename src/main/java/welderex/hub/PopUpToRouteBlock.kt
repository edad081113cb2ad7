package welderex.hub

import androidx.navigation.NavOptionsBuilder

class PopUpToRouteBlock(val route: String?) : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(p1: NavOptionsBuilder) {
        // A null route adds no popUpTo, so the back stack is left unchanged.
        route?.let { p1.popUpTo(it, PopUpNonInclusive.INSTANCE) }
    }
}
