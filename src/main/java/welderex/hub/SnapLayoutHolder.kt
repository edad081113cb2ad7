package welderex.hub

import dev.chrisbanes.snapper.ExperimentalSnapperApi

@ExperimentalSnapperApi
object SnapLayoutHolder {

    // Offset that places the item in the middle of the layout
    @JvmField
    val centerOffset: (xt3, yt3) -> Int = { snapper, item ->
        snapper.g() + (snapper.f() - snapper.g() - item.c()) / 2
    }

}
