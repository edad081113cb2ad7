/*
 * Click listener that carries out one of three actions, chosen by type, on three untyped slots.
 * Type 0 flips a favorite sentence item's expanded flag and rebinds its word content and toggle.
 * Type 1 reveals one definition in a word list and keeps only the last revealed row open. Any
 * other type hands a chat translation and its audio player view to the chat adapter's audio
 * callback. The casts in onClick work only if each constructor puts its objects in the matching
 * slots.
 */
package welderex.hub;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.module.collection.adapter.CollectionSubstanceItemAdapter;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.pojo.FavoriteWord;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welderex.collection.pojo.CollectionSubstanceSubitemOne;
import com.welderex.collection.ui.collection.adapter.CollectionEnglishWordContentAdapter;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.LayoutTranslationChatSystemBinding;
import com.welderex.lib.ocr.bean.TranslationChatContentInfo;
import com.welderex.widget.AppAudioPlayView;

import kotlin.reflect.KProperty;

public final class ClickHandler2 implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0, 1, or any other value for the chat case.
     */
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Builds the type 1 handler. Here the adapter goes into second and the item into third, which
     * is the reverse of the other constructor.
     */
    public ClickHandler2(BaseViewHolder baseViewHolder, CollectionSubstanceSubitemOne collectionSubstanceSubitemOne, CollectionEnglishWordContentAdapter collectionEnglishWordContentAdapter) {
        this.type = 1;
        this.first = baseViewHolder;
        this.second = collectionEnglishWordContentAdapter;
        this.third = collectionSubstanceSubitemOne;
    }

    /**
     * For type 0 and other types, the adapter goes into third.
     */
    public ClickHandler2(Object second, RecyclerView.Adapter adapter, Object first, int type) {
        this.type = type;
        this.second = second;
        this.third = adapter;
        this.first = first;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                FavoriteSentenceItem favoriteSentenceItem = (FavoriteSentenceItem) this.second;
                CollectionSubstanceItemAdapter collectionSubstanceItemAdapter = (CollectionSubstanceItemAdapter) this.third;
                BaseViewHolder holder = (BaseViewHolder) this.first;
                // XOR with true flips the flag, and both bind calls below read the new state.
                favoriteSentenceItem.expanded ^= true;
                FavoriteWord word = favoriteSentenceItem.word;
                CollectionSubstanceItemAdapter.bindWordContent(word, holder, favoriteSentenceItem.expanded);
                CollectionSubstanceItemAdapter.bindWordToggle(word, holder, favoriteSentenceItem.expanded);
                return;
            case 1:
                BaseViewHolder baseViewHolder = (BaseViewHolder) this.first;
                CollectionEnglishWordContentAdapter collectionEnglishWordContentAdapter = (CollectionEnglishWordContentAdapter) this.second;
                CollectionSubstanceSubitemOne collectionSubstanceSubitemOne = (CollectionSubstanceSubitemOne) this.third;
                // A GONE hint means this definition is already shown. The
                // click then only reports the word, passing null when there is no subData.
                if (((TextView) baseViewHolder.getView(R.id.hide_define_hint)).getVisibility() == View.GONE) {
                    kotlin.jvm.functions.Function1 unaryFunction = collectionEnglishWordContentAdapter.onWordSelected;
                    if (unaryFunction != null) {
                        com.welderex.collection.pojo.FavoriteWord subData = collectionSubstanceSubitemOne.getSubData();
                        unaryFunction.invoke(subData != null ? subData.getUwid() : null);
                        return;
                    }
                    return;
                }
                // notifyItemChanged makes the adapter rebind the previously revealed row before
                // this row is shown and recorded. For example, tapping row 2 and then row 5
                // rebinds row 2 and leaves revealedPosition at 5.
                Integer previousPosition = collectionEnglishWordContentAdapter.revealedPosition;
                if (previousPosition != null) {
                    collectionEnglishWordContentAdapter.notifyItemChanged(previousPosition.intValue());
                }
                ((TextView) baseViewHolder.getView(R.id.word_define_tv)).setVisibility(View.VISIBLE);
                ((TextView) baseViewHolder.getView(R.id.hide_define_hint)).setVisibility(View.GONE);
                // Saves this row's adapter position so the next reveal can rebind it.
                collectionEnglishWordContentAdapter.revealedPosition = Integer.valueOf(baseViewHolder.getBindingAdapterPosition());
                return;
            default:
                TranslationChatContentInfo translationChatContentInfo = (TranslationChatContentInfo) this.second;
                ChatAdapter chatAdapter = (ChatAdapter) this.third;
                LayoutTranslationChatSystemBinding layoutTranslationChatSystemBinding = (LayoutTranslationChatSystemBinding) this.first;
                String translation = translationChatContentInfo.getTranslation();
                // If there is no translation or no audio callback, the click does nothing.
                if (translation != null) {
                    kotlin.jvm.functions.Function2 biAction = chatAdapter.onAudioClick;
                    if (biAction != null) {
                        AppAudioPlayView appAudioPlayView = layoutTranslationChatSystemBinding.voiceTranslatePlayer;
                        biAction.invoke(translation, appAudioPlayView);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
