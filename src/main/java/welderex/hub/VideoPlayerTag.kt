package welderex.hub

/**
 * Every invocation returns the same constant tag string.
 */
object VideoPlayerTag : () -> Any {
    override fun invoke(): Any {
        return "WelderexVideoPlayer"
    }

}
