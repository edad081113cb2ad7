package welderex.hub

/** 同 ImageUtils3.BitmapUtils */
typealias BitmapUtils = ImageUtils3.BitmapUtils
