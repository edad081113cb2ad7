/*
 * Holds one object and implements three callback interfaces. Its onSuccess path treats that object
 * as an OcrTextRecognitionDialogFragment and passes the MLText result to the fragment's
 * resultCallback when one is set. It then dismisses the fragment.
 */
package welderex.hub;

import android.app.Activity;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.window.embedding.EmbeddingAdapter;
import androidx.window.embedding.SplitPlaceholderRule;
import androidx.window.extensions.core.util.function.Predicate;

import com.welderex.lib.ocr.OcrTextRecognitionDialogFragment;
import com.huawei.hms.mlsdk.text.MLText;
import com.huawei.hmf.tasks.OnSuccessListener;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackWrapper implements CallbackToFutureAdapter.Resolver, Predicate, OnSuccessListener {
    public final Object wrapped;

    public CallbackWrapper(Object wrapped) {
        this.wrapped = wrapped;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // R8 把库类 DeferrableSurface 的内部 lambda 合并到了这里（调用其混淆私有成员）；本构建中库自己执行它，此分支用不到
        throw new UnsupportedOperationException("DeferrableSurface.b");
    }

    @Override
    public final void onSuccess(Object result) {
        // Both casts throw ClassCastException if the wrapper holds another kind of object or the
        // task result is not MLText.
        OcrTextRecognitionDialogFragment fragment = (OcrTextRecognitionDialogFragment) this.wrapped;
        MLText ocrResult = (MLText) result;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        kotlin.jvm.functions.Function1 unaryFunction = fragment.resultCallback;
        // A null resultCallback is allowed; the result is then dropped, but the fragment still
        // closes.
        if (unaryFunction != null) {
            Intrinsics.checkNotNullExpressionValue(ocrResult, "ocrResult");
            unaryFunction.invoke(ocrResult);
        }
        // dismiss runs only after the callback returns, so the callback still sees the fragment
        // open; if the callback throws, the fragment stays open.
        fragment.dismiss();
    }

    @Override // androidx.window.extensions.core.util.function.Predicate
    public final boolean test(Object obj) {
        // R8 把库类 EmbeddingAdapter 的内部 lambda 合并到了这里（调用其混淆私有成员）；本构建中库自己执行它，此分支用不到
        throw new UnsupportedOperationException("EmbeddingAdapter.i");
    }
}
