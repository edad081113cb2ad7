/*
 * Default NestedScrollConnection handlers that consume nothing. Each call* method forwards to its
 * on* counterpart, and the fling handlers go on to preFlingVelocity or postFlingVelocity. Every
 * path ends in Offset.Zero or Velocity.Zero, whatever the arguments, so all available scroll and
 * fling is passed on.
 */
package welderex.hub

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

object NestedScrollDefaults {
    fun onPreScrollZero(
        connection: NestedScrollConnection,
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        // Under Compose semantics, a returned zero offset means none of the available pre-scroll
        // is consumed.
        return Offset.Zero
    }

    suspend fun onPreFling(
        connection: NestedScrollConnection,
        available: Velocity,
    ): Velocity {
        // The chain for the pre-fling is callOnPreFling → onPreFling → preFlingVelocity.
        return preFlingVelocity(connection, available)
    }

    fun onPostScrollZero(
        connection: NestedScrollConnection,
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        return Offset.Zero
    }

    suspend fun onPostFling(
        connection: NestedScrollConnection,
        consumed: Velocity,
        available: Velocity,
    ): Velocity {
        return postFlingVelocity(connection, consumed, available)
    }

    suspend fun callOnPostFling(
        connection: NestedScrollConnection,
        consumed: Velocity,
        available: Velocity,
    ): Velocity {
        // The chain for the post-fling is callOnPostFling → onPostFling → postFlingVelocity.
        return onPostFling(connection, consumed, available)
    }

    fun callOnPostScroll(
        connection: NestedScrollConnection,
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        return onPostScrollZero(connection, consumed, available, source)
    }

    suspend fun callOnPreFling(
        connection: NestedScrollConnection,
        available: Velocity,
    ): Velocity {
        return onPreFling(connection, available)
    }

    fun callOnPreScroll(
        connection: NestedScrollConnection,
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        return onPreScrollZero(connection, available, source)
    }

    suspend fun preFlingVelocity(
        connection: NestedScrollConnection,
        available: Velocity,
    ): Velocity {
        // A zero velocity leaves the whole available fling to the other side of the nested scroll.
        return Velocity.Zero
    }

    suspend fun postFlingVelocity(
        connection: NestedScrollConnection,
        consumed: Velocity,
        available: Velocity,
    ): Velocity {
        return Velocity.Zero
    }
}
