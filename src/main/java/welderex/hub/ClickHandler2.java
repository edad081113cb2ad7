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

/**
 * One listener for three kinds of clicks, chosen by type. first, second and third hold different
 * classes per type.
 */
public final class ClickHandler2 implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Always type 1. The adapter goes into second and the subitem into third, matching how case 1
     * reads them.
     */
    public ClickHandler2(BaseViewHolder baseViewHolder, CollectionSubstanceSubitemOne collectionSubstanceSubitemOne, CollectionEnglishWordContentAdapter collectionEnglishWordContentAdapter) {
        this.type = 1;
        this.first = baseViewHolder;
        this.second = collectionEnglishWordContentAdapter;
        this.third = collectionSubstanceSubitemOne;
    }

    /**
     * For type 0 and other types, obj goes into second, adapter into third and obj2 into first.
     */
    public ClickHandler2(Object obj, RecyclerView.Adapter adapter, Object obj2, int i) {
        this.type = i;
        this.second = obj;
        this.third = adapter;
        this.first = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        Object obj = this.second;
        Object obj2 = this.first;
        Object obj3 = this.third;
        switch (i) {
            case 0:
                FavoriteSentenceItem favoriteSentenceItem = (FavoriteSentenceItem) obj;
                CollectionSubstanceItemAdapter collectionSubstanceItemAdapter = (CollectionSubstanceItemAdapter) obj3;
                BaseViewHolder holder = (BaseViewHolder) obj2;
                // Flips the expanded state, then rebinds both content and toggle with the new
                // value so they stay in step.
                favoriteSentenceItem.expanded ^= true;
                FavoriteWord word = favoriteSentenceItem.word;
                CollectionSubstanceItemAdapter.bindWordContent(word, holder, favoriteSentenceItem.expanded);
                CollectionSubstanceItemAdapter.bindWordToggle(word, holder, favoriteSentenceItem.expanded);
                return;
            case 1:
                BaseViewHolder baseViewHolder = (BaseViewHolder) obj2;
                CollectionEnglishWordContentAdapter collectionEnglishWordContentAdapter = (CollectionEnglishWordContentAdapter) obj;
                CollectionSubstanceSubitemOne collectionSubstanceSubitemOne = (CollectionSubstanceSubitemOne) obj3;
                // A hint visibility of 8 (View.GONE) means this definition is already shown. The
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
                // Rebinds the previously recorded position, if any, before this one replaces it.
                Integer num = collectionEnglishWordContentAdapter.extraCount;
                if (num != null) {
                    collectionEnglishWordContentAdapter.notifyItemChanged(num.intValue());
                }
                ((TextView) baseViewHolder.getView(R.id.word_define_tv)).setVisibility(View.VISIBLE);
                ((TextView) baseViewHolder.getView(R.id.hide_define_hint)).setVisibility(View.GONE);
                // The position is read at click time, so it tracks any moves since binding.
                collectionEnglishWordContentAdapter.extraCount = Integer.valueOf(baseViewHolder.getBindingAdapterPosition());
                return;
            default:
                TranslationChatContentInfo translationChatContentInfo = (TranslationChatContentInfo) obj;
                ChatAdapter chatAdapter = (ChatAdapter) obj3;
                LayoutTranslationChatSystemBinding layoutTranslationChatSystemBinding = (LayoutTranslationChatSystemBinding) obj2;
                String translation = translationChatContentInfo.getTranslation();
                // Nothing happens when there is no translation or no onAudioClick handler.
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
