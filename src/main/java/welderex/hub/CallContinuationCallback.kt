/*
 * Adapts a callback-style call to a suspended coroutine: a response or a failure resumes the
 * continuation, and invoke cancels the call.
 */
package welderex.hub

import java.io.IOException
import kotlinx.coroutines.CancellableContinuation

class CallContinuationCallback constructor(
    private val call: Call2,
    private val continuation: CancellableContinuation<Response?>
) : Callback, Function1<Throwable?, Unit> {
    override fun onResponse(request: Call, response: Response) {
        continuation.resumeWith(kotlin.Result.success(response))
    }

    override fun onFailure(request: Call, e: IOException) {
        // Failures reported after the call was canceled are dropped and leave the continuation
        // unresumed.
        if (!request.isCanceled) {
            continuation.resumeWith(kotlin.Result.failure(e))
        }
    }

    override fun invoke(cause: Throwable?) {
        try {
            call.cancel()
        } catch (t: Throwable) {
            //Ignore cancel exception
        }
    }
}
