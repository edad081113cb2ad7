/*
 * Holds okhttp routes in insertion order without duplicates; removal is synchronized on the
 * instance.
 */
package welderex.hub

import okhttp3.Route

class RouteHistory {
    val routes = LinkedHashSet<Route>()

    // 删除页面
    @Synchronized
    fun removeRoute(route: Route) {
        routes.remove(route)
    }

}
