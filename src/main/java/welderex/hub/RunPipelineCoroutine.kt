/*
 * Forwards its arguments to e81.b, unwrapping the ua3 holders' b fields and casting the request's
 * to ru3.
 */
package welderex.hub

suspend fun runPipeline(loadCookie: e81, request: ua3<ze1>, fetchFactory: ua3<nl0>, diskCacheKey: t22, diskCacheReusedEntry: Any, modifiedFilePathEntry: ua3<vv2>, currentModifiedSuite: l91): Any? {
    return e81.b(loadCookie, request.b as ru3, fetchFactory.b, diskCacheKey, diskCacheReusedEntry, modifiedFilePathEntry.b, currentModifiedSuite)
}
