/*
 * Chooses how an image result reaches a DrawableProvider: the factory returns a crossfade task for
 * a SuccessResult whose dataSource is not 1, and a ResultHandler for anything else. The crossfade
 * task wraps the provider's current drawable and the result icon in a CrossfadeDrawable, then
 * passes it to onSuccess or onError according to the result type.
 */
package welderex.hub

class TimedAnimationTask(
    private val drawableProvider: DrawableProvider,
    private val iconSpec: IconSpec,
    private val durationMillis: Int,
    private val sanitizeIconSize: Boolean
) : MainThreadTask {

    init {
        // Zero or negative durations fail at construction, here and in the factory.
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun execute() {
        // The fifth argument is true unless the result is a SuccessResult with isPlaceholderCached
        // set, so an ErrorResult always passes true.
        val transitionDrawable = CrossfadeDrawable(
            drawableProvider.drawable,
            iconSpec.icon,
            iconSpec.config.scale,
            durationMillis,
            (iconSpec as? SuccessResult)?.isPlaceholderCached != true,
            sanitizeIconSize
        )
        if (iconSpec is SuccessResult) {
            drawableProvider.onSuccess(transitionDrawable)
        } else if (iconSpec is ErrorResult) {
            drawableProvider.onError(transitionDrawable)
        }
    }

    class TimedAnimationTaskFactory(private val durationMillis: Int = 100) : MainThreadTask.Factory {
        private val sanitizeIconSize = false

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(drawableProvider: DrawableProvider, iconSpec: IconSpec): MainThreadTask {
            return if (iconSpec is SuccessResult && iconSpec.dataSource != 1)
                TimedAnimationTask(drawableProvider, iconSpec, durationMillis, sanitizeIconSize)
            else ResultHandler(drawableProvider, iconSpec)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is TimedAnimationTaskFactory &&
                    durationMillis == other.durationMillis &&
                    sanitizeIconSize == other.sanitizeIconSize
        }

        override fun hashCode(): Int {
            var result = durationMillis
            // 1231 and 1237 are the values Boolean.hashCode gives for true and false, keeping
            // hashCode consistent with equals over both fields.
            result = 31 * result + if (sanitizeIconSize) 1231 else 1237
            return result
        }
    }

}
