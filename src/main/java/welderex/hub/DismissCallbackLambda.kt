/*
 * Forwards to the popup's current dismiss callback, if one is set.
 */
package welderex.hub

class DismissCallbackLambda(val owner: ExamFeedbackPopup): () -> Unit {
    override operator fun invoke() {
        owner.dismissCallBack?.invoke();
    }
}
