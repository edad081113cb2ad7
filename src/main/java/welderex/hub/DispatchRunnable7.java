/*
 * Runnable carrying three untyped arguments whose meaning depends on type. Type 0 posts a JS
 * method call with a JSON string through a BaseJsInterface. Any other type wraps a Flutter
 * MethodCall and its Result in a MethodCallRequest and submits it to an ExecutionContext.
 */
package welderex.hub;

import cn.telleto.android.digitize.repo.web.js.BaseJsInterface;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;

public final class DispatchRunnable7 implements Runnable {
    public final int type;
    public final Object receiver;
    public final Object firstArg;
    public final Object secondArg;

    /**
     * The parameter order differs from the field order: type comes third.
     */
    public DispatchRunnable7(Object receiver, Object firstArg, int type, Object secondArg) {
        this.type = type;
        this.receiver = receiver;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        int i = this.type;
        Object second = this.secondArg;
        Object first = this.firstArg;
        Object target = this.receiver;
        switch (i) {
            case 0:
                BaseJsInterface.postJsMethodWithJson((BaseJsInterface) target, (String) first, (String) second);
                return;
            default:
                MethodCall methodCall = (MethodCall) target;
                MethodChannel.Result result = (MethodChannel.Result) first;
                ExecutionContext workTaskExecutor = (ExecutionContext) second;
                HashMap registry = StaticRegistry.entries;
                MethodCallRequest request = new MethodCallRequest(methodCall, result);
                // Submits the request together with a DeferredTask built from the same executor
                // and request.
                workTaskExecutor.submit(request, new DeferredTask(2, workTaskExecutor, request));
                return;
        }
    }
}
