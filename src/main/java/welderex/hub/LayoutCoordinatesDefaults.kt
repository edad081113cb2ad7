/*
 * Default LayoutCoordinates members: the bounding-box helper forwards to localBoundingBoxOf with
 * clipping on unless told otherwise, and transformFrom always throws
 * UnsupportedOperationException.
 */
package welderex.hub

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates

@Suppress("NOTHING_TO_INLINE")
inline fun LayoutCoordinates.localBoundingBoxOfDefault(
    sourceCoordinates: LayoutCoordinates,
    clipBounds: Boolean = true
): Rect = localBoundingBoxOf(sourceCoordinates, clipBounds)

/**
 * This delegates to transformFromUnsupported, so every call throws before the matrix is touched.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun LayoutCoordinates.transformFromSuper(
    sourceCoordinates: LayoutCoordinates,
    matrix: FloatArray
): Unit = transformFromUnsupported(sourceCoordinates, matrix)

fun LayoutCoordinates.transformFromUnsupported(
    sourceCoordinates: LayoutCoordinates,
    matrix: FloatArray
): Unit =
    throw UnsupportedOperationException("transformFrom is not implemented on this LayoutCoordinates")
