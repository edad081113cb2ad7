/*
 * Adapts a Flutter method call and its result callback to ResultCallback5. Arguments and the
 * method name are read straight from the MethodCall, and answers go through a ResultReplier that
 * wraps the channel result.
 */
package welderex.hub;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.Serializable;
import java.util.HashMap;

public final class MethodCallRequest extends ResultCallback5 {
    public final MethodCall methodCall;
    public final ResultReplier resultWrapper;

    public MethodCallRequest(MethodCall methodCall, MethodChannel.Result result) {
        this.methodCall = methodCall;
        this.resultWrapper = new ResultReplier(result);
    }

    @Override
    public final <T> T getArgument(String key) {
        return this.methodCall.argument(key);
    }

    @Override
    public final String getMethod() {
        return this.methodCall.method;
    }

    @Override
    public final boolean hasTransactionId() {
        // Only checks that the key is present among the arguments; its value is not read.
        return this.methodCall.hasArgument("transactionId");
    }

    @Override
    public final OperationResult getResult() {
        return this.resultWrapper;
    }

    public final class ResultReplier implements OperationResult {
        public final MethodChannel.Result result;

        public ResultReplier(MethodChannel.Result result) {
            this.result = result;
        }

        @Override
        public final void success(Serializable serializable) {
            this.result.success(serializable);
        }

        @Override
        public final void error(String message, HashMap details) {
            // Every error is sent under the fixed code sqlite_error, with the caller's message and
            // details passed through.
            this.result.error("sqlite_error", message, details);
        }
    }
}
