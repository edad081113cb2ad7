/*
 * Handles a click by running one of three adapter actions, picked by the integer kind fixed at
 * construction. The adapter and item are stored untyped and cast in onClick to the types that kind
 * expects, so a kind paired with the wrong adapter fails with a ClassCastException only when
 * clicked. Kind 0 only checks its adapter, kind 1 hands the item to the adapter's icon callback,
 * and any other kind hands the chat entry's text on.
 */
package welderex.hub;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.module.collection.adapter.CollectionSentenceContentAdapter;
import cn.telleto.android.digitize.module.home.adapter.CourseKeywordLearingAdapter;
import cn.telleto.android.digitize.pojo.CourseKeywordLearningInfo;

import com.welderex.lib.ocr.bean.TranslationChatContentInfo;
import kotlin.jvm.internal.Intrinsics;

public final class AdapterClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1, or any other value for the chat case.
     */
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final Object item;

    public AdapterClickListener2(RecyclerView.Adapter adapter, Object item, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        RecyclerView.Adapter adapter = this.adapter;
        Object item = this.item;
        switch (kind) {
            case 0:
                // Kind 0 does nothing beyond the cast and the non-null check, so the click has no
                // further effect.
                Intrinsics.checkNotNullParameter((CollectionSentenceContentAdapter) adapter, "this$0");
                return;
            case 1:
                CourseKeywordLearingAdapter courseKeywordLearingAdapter = (CourseKeywordLearingAdapter) adapter;
                CourseKeywordLearningInfo courseKeywordLearningInfo = (CourseKeywordLearningInfo) item;
                Intrinsics.checkNotNullParameter(courseKeywordLearingAdapter, "this$0");
                // A null callback means no listener is set, and the click is dropped.
                kotlin.jvm.functions.Function1 unaryFunction = courseKeywordLearingAdapter.dtypeIconListener;
                if (unaryFunction != null) {
                    unaryFunction.invoke(courseKeywordLearningInfo);
                    return;
                }
                return;
            default:
                TranslationChatAdapter translationChatAdapter = (TranslationChatAdapter) adapter;
                TranslationChatContentInfo translationChatContentInfo = (TranslationChatContentInfo) item;
                Intrinsics.checkNotNullParameter(translationChatAdapter, "this$0");
                // Both the adapter and the chat item must be non-null, or checkNotNullParameter
                // throws before the callback is read.
                Intrinsics.checkNotNullParameter(translationChatContentInfo, "$item");
                kotlin.jvm.functions.Function1 unaryFunction2 = translationChatAdapter.textClickListener;
                if (unaryFunction2 != null) {
                    // Content and translation are joined with no separator, e.g. "Hello" and
                    // "Bonjour" give "HelloBonjour".
                    unaryFunction2.invoke(translationChatContentInfo.getContent() + translationChatContentInfo.getTranslation());
                    return;
                }
                return;
        }
    }
}
