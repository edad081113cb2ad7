package welderex.hub

import android.content.Context
import androidx.annotation.RestrictTo
import androidx.window.core.ExperimentalWindowApi
import androidx.window.embedding.EmbeddingBackend
import androidx.window.embedding.EmbeddingBackendDecorator
import kotlin.jvm.JvmStatic

/**
 * Wraps EmbeddingBackend so Java callers get plain static methods through JvmStatic.
 */
object EmbeddingBackendFacade {

    /**
     * Returns the [EmbeddingBackend] instance for the given [Context].
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @JvmStatic
    fun getBackend(context: Context): EmbeddingBackend {
        // Delegates directly to the library; LIBRARY scope keeps this to callers in the same
        // library.
        return EmbeddingBackend.getInstance(context);
    }

    /**
     * Overrides the [EmbeddingBackend] with the given decorator.
     *
     * @param decorator An [EmbeddingBackendDecorator] applied to the backend.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @ExperimentalWindowApi
    @JvmStatic
    fun setDecorator(decorator: EmbeddingBackendDecorator) {
        // Experimental window API; callers must opt in, and LIBRARY_GROUP limits use to the same
        // group.
        EmbeddingBackend.overrideDecorator(decorator)
    }

    /**
     * Resets the [EmbeddingBackend].
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @ExperimentalWindowApi
    @JvmStatic
    fun reset() {
        // Undoes the override made through setDecorator at the library level.
        EmbeddingBackend.reset()
    }
}
