package welderex.hub

class ImageCacheProvider(@JvmField val holder: j22.a) : () -> Any {
    override fun invoke(): Any {
        val context = holder.a
        // The disk cache is built once under the cache directory and shared afterwards
        synchronized(dt3.a) {
            var cache = dt3.b
            if (cache == null) {
                val builder = f31.a()
                val cacheDir = context.cacheDir
                // The directory is created before the builder uses it; the result of mkdirs is
                // ignored.
                cacheDir.mkdirs()
                builder.a = nz2.a.b(vf1.b(cacheDir))
                cache = builder.a()
                dt3.b = cache
            }
            return cache
        }
    }
}
