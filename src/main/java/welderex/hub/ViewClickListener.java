/*
 * Click listener whose behavior and field meanings depend on kind. Kind 0 treats first, second and
 * third as a word-content adapter, its view holder and a favorite item, and reports the click to
 * the adapter's item callback. Every other kind treats them as text, a translation callback and an
 * audio view, and asks the callback to play the text.
 */
package welderex.hub;

import android.view.View;
import android.widget.ImageView;

import cn.telleto.android.digitize.module.collection.adapter.CollectionEnglishWordContentAdapter;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welderex.widget.AppAudioPlayView;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ViewClickListener(Object first, Object second, int kind, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                CollectionEnglishWordContentAdapter adapter = (CollectionEnglishWordContentAdapter) first;
                BaseViewHolder helper = (BaseViewHolder) second;
                FavoriteItem temp = (FavoriteItem) third;
                // If a captured value is null, these checks throw before any callback runs.
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(helper, "$helper");
                Intrinsics.checkNotNullParameter(temp, "$temp");
                Function4 itemClickCallback = adapter.onItemClickCallback;
                // With no callback set, the click is ignored. Otherwise the callback receives the
                // row's word_setting icon, the item, the adapter's selected item and the holder's
                // current layout position.
                if (itemClickCallback != null) {
                    ImageView wordSetting = (ImageView) helper.itemView.findViewById(R.id.word_setting);
                    Intrinsics.checkNotNullExpressionValue(wordSetting, "helper.itemView.word_setting");
                    itemClickCallback.invoke(wordSetting, temp, adapter.getSelectedItem(), helper.getLayoutPosition());
                }
                return;
            }
            default: {
                String text = (String) first;
                AiTranslationCallback callback = (AiTranslationCallback) second;
                AppAudioPlayView audioView = (AppAudioPlayView) third;
                // Only the audio view is required. A null or empty text, or a null callback, makes
                // the click do nothing.
                Intrinsics.checkNotNullParameter(audioView, "$audioView");
                if (text != null) {
                    if (text.length() > 0) {
                        if (callback != null) {
                            callback.onPlayAudio(text, audioView);
                        }
                    }
                }
                return;
            }
        }
    }
}
