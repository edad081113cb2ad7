package welderex.hub

/** Glide 圆角变换 */
typealias RoundedCorners = com.bumptech.glide.load.resource.bitmap.RoundedCorners
