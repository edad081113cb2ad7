package welderex.hub

/** dp 换算，同 DensityUtil */
typealias DisplayUtils = DensityUtil
