package welderex.hub

/**
 * 空. 代码标记
 *
 */
interface EmptyMarker10
