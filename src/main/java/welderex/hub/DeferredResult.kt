/*
 * Exposes a pending IconSpec Deferred as a RequestHandle.
 */
package welderex.hub

import kotlinx.coroutines.Deferred

class DeferredResult(val deferred: Deferred<IconSpec>) : RequestHandle
