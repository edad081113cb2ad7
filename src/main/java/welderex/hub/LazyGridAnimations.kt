/*
 * Grid item extension that animates only placement: it passes the spec to animateItem and sets
 * both fade-in and fade-out to null, so items appear and disappear without fading.
 */
package welderex.hub

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset

/**
 * Default spec is a medium-low stiffness spring that settles once within
 * IntOffset.VisibilityThreshold of its target.
 */
@OptIn(ExperimentalFoundationApi::class)
public fun LazyGridItemScope.animateItemPlacementWithDefaults(
    modifier: Modifier,
    spec: FiniteAnimationSpec<IntOffset> = spring(
        stiffness = Spring.StiffnessMediumLow,
        visibilityThreshold = IntOffset.VisibilityThreshold
    )
): Modifier = modifier.animateItem(fadeInSpec = null, placementSpec = spec, fadeOutSpec = null)
