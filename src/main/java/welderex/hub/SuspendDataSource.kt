/*
 * Declares a suspending DrawableState source and a factory that builds a DataSourceResult from a
 * ChatKey and RequestOptions.
 */
package welderex.hub

interface SuspendDataSource {
    suspend fun invoke(): DrawableState?

    interface DataSourceFactory {
        fun create(
                request: ChatKey,
                response: RequestOptions
        ): DataSourceResult?
    }
}
