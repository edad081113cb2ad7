/*
 * One click handler shared by two list adapters, chosen by type: 0 for a saved-sentence row, any
 * other value for a translation chat row. The constructor's first, adapter and second arguments
 * mean different things for each type, so callers must pass the matching objects or the casts
 * throw ClassCastException. On a sentence row, the first click reveals the definition and records
 * the row, and a later click passes the sentence to the adapter's word listener. On a chat row, a
 * click passes the text and the audio view to the adapter's audio listener.
 */
package welderex.hub;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welderex.collection.pojo.FavoriteSentence;
import com.welderex.collection.ui.collection.adapter.CollectionEnglishSentenceContentAdapter;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.LayoutTextCompareItemBinding;
import com.welderex.lib.ocr.bean.TranslationChatContentInfo;
import com.welderex.widget.AppAudioPlayView;

import kotlin.reflect.KProperty;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Type 0 means first is a BaseViewHolder, adapter a CollectionEnglishSentenceContentAdapter
     * and second a FavoriteSentence.
     */
    public final int type;
    public final Object first;
    public final RecyclerView.Adapter adapter;
    public final Object second;

    public ItemClickListener(Object first, RecyclerView.Adapter adapter, Object second, int type) {
        this.type = type;
        this.first = first;
        this.adapter = adapter;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object second = this.second;
        RecyclerView.Adapter adapter = this.adapter;
        Object first = this.first;
        switch (type) {
            case 0:
                BaseViewHolder helper = (BaseViewHolder) first;
                CollectionEnglishSentenceContentAdapter contentAdapter = (CollectionEnglishSentenceContentAdapter) adapter;
                FavoriteSentence item = (FavoriteSentence) second;
                // These checks throw if a captured value is null, before any view is touched.
                Intrinsics.checkNotNullParameter(helper, "$helper");
                Intrinsics.checkNotNullParameter(contentAdapter, "this$0");
                // A hidden hint means the definition is already shown, so the sentence is handed to the listener
                if (((TextView) helper.itemView.findViewById(R.id.hide_sentence_define_hint)).getVisibility() == View.GONE) {
                    Function1 wordListener = contentAdapter.onWordSelectedListener;
                    if (wordListener != null) {
                        // A null item still calls the listener, passing null instead of skipping
                        // the call.
                        wordListener.invoke(item != null ? (IInsideWord) item.getSentence() : null);
                        return;
                    }
                    return;
                }
                ((TextView) helper.itemView.findViewById(R.id.sentence_define_tv)).setVisibility(View.VISIBLE);
                ((TextView) helper.itemView.findViewById(R.id.hide_sentence_define_hint)).setVisibility(View.GONE);
                // Records the row's layout position in the adapter at the moment its definition is
                // revealed.
                contentAdapter.highlightedPosition = helper.getLayoutPosition();
                return;
            default:
                // In this branch, first is the chat item, adapter a TranslationChatAdapter and
                // second the row's view binding.
                TranslationChatContentInfo chatItem = (TranslationChatContentInfo) first;
                TranslationChatAdapter chatAdapter = (TranslationChatAdapter) adapter;
                LayoutTextCompareItemBinding binding = (LayoutTextCompareItemBinding) second;
                Intrinsics.checkNotNullParameter(chatItem, "$item");
                Intrinsics.checkNotNullParameter(chatAdapter, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$this_with");
                String content = chatItem.getContent();
                // Nothing happens when the content is null or no audio listener is set.
                if (content != null) {
                    Function2 audioListener = chatAdapter.audioPlayListener;
                    if (audioListener != null) {
                        AppAudioPlayView audioContent = binding.audioContent;
                        Intrinsics.checkNotNullExpressionValue(audioContent, "audioContent");
                        audioListener.invoke(content, audioContent);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
