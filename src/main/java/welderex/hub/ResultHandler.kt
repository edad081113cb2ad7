/*
 * Delivers a finished icon load to its DrawableProvider when run as a MainThreadTask: a
 * SuccessResult goes to onLoadSuccess, an ErrorResult to onLoadError, and any other IconSpec does
 * nothing. Any two instances of the nested Factory compare equal and share one hash code.
 */
package welderex.hub

import org.jetbrains.annotations.NotNull

class ResultHandler (
    @get:NotNull
    val sink: DrawableProvider,
    @get:NotNull
    val result: IconSpec,
) : MainThreadTask {
    override fun execute() {
        when(result) {
            is SuccessResult-> {
                sink.onLoadSuccess(result.icon)
            }
            is ErrorResult -> {
                sink.onLoadError(result.icon)
            }
        }
    }

    class Factory: MainThreadTask.Factory {
        override fun create(i: DrawableProvider, u: IconSpec): MainThreadTask {
            return ResultHandler(i, u)
        }

        override fun equals(other: Any?): Boolean {
            return other is Factory
        }
        override fun hashCode(): Int {
            return Factory::class.java.hashCode()
        }
    }

}
