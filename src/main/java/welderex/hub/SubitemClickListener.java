/*
 * Handles clicks for three kinds of rows, where type chooses both the behavior and what the three
 * Object slots hold. Type 1 toggles a collection subitem's selection and reports the number of
 * selected rows. Type 0 expands or collapses a substance title row. Any other type sends a chat
 * message's text to the adapter's audio callback.
 */
package welderex.hub;

import android.view.View;

import cn.telleto.android.digitize.module.collection.adapter.CollectionSubstanceItemAdapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welderex.collection.pojo.CollectionSubstanceSubitemOne;
import com.welderex.collection.ui.collection.adapter.CollectionEnglishSubstanceEditItemAdapter;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.LayoutTranslationChatSystemBinding;
import com.welderex.lib.ocr.bean.TranslationChatContentInfo;
import com.welderex.widget.AppAudioPlayView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** @noinspection ClassCanBeRecord*/
public final class SubitemClickListener implements View.OnClickListener {
    // What each slot holds depends on type.
    public final Object dataInfo;
    public final Object item;
    public final Object owner;

    /**
     * 1 and 0 have their own branches; every other value, e.g. 2, takes the chat-audio branch.
     */
    public final int type;

    /**
     * Always makes type 1, with the subitem in item, the adapter in owner and the helper in
     * dataInfo, matching the casts in the type 1 branch.
     */
    public SubitemClickListener(CollectionSubstanceSubitemOne subitem, CollectionEnglishSubstanceEditItemAdapter adapter, BaseViewHolder helper) {
        this.type = 1;
        this.item = subitem;
        this.owner = adapter;
        this.dataInfo = helper;
    }

    /**
     * For type 0, pass the view holder, the ExpandableTitleItem and the
     * CollectionSubstanceItemAdapter in slot order; for other types except 1, pass the chat
     * content info, the ChatAdapter and the binding.
     */
    public SubitemClickListener(Object dataInfo, Object item, final int type, Object owner) {
        this.type = type;
        this.dataInfo = dataInfo;
        this.item = item;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (type == 1) {
            CollectionSubstanceSubitemOne tem = (CollectionSubstanceSubitemOne) item;
            CollectionEnglishSubstanceEditItemAdapter owner = (CollectionEnglishSubstanceEditItemAdapter) this.owner;
            BaseViewHolder holder = (BaseViewHolder) this.dataInfo;

            Intrinsics.checkNotNullParameter(tem, "$item");
            Intrinsics.checkNotNullParameter(owner, "this$0");
            Intrinsics.checkNotNullParameter(holder, "$helper");
            // The selection is flipped first, and then the row at its binding adapter position is
            // redrawn.
            tem.setClick(!tem.isClick());
            owner.notifyItemChanged(holder.getBindingAdapterPosition());
            // stateFlag moves with the new state, e.g. two rows selected and then one cleared
            // leaves 1; the listener gets the count after the change, and if no listener is set
            // the count is only stored.
            if (tem.isClick()) {
                owner.stateFlag++;
            } else {
                owner.stateFlag--;
            }
            Function1 selectListener = owner.onSelectionChanged;
            if (selectListener != null) {
                selectListener.invoke(owner.stateFlag);
            }
            return;
        }

        // Reached for every type other than 0 or 1.
        if (type != 0) {
            TranslationChatContentInfo mDatainfo = (TranslationChatContentInfo) dataInfo;
            ChatAdapter chatAdapter = (ChatAdapter) item;
            LayoutTranslationChatSystemBinding binding = (LayoutTranslationChatSystemBinding) owner;

            Intrinsics.checkNotNullParameter(mDatainfo, "$dataInfo");
            Intrinsics.checkNotNullParameter(chatAdapter, "this$0");
            Intrinsics.checkNotNullParameter(binding, "$this_with");
            String content = mDatainfo.getContent();
            // A null content skips playback, and with no onAudioClick set the click is dropped.
            if (content != null) {

                final Function2 biAction = chatAdapter.onAudioClick;
                if (biAction != null) {
                    // The binding's ivVoiceContent view is passed to the callback along with the
                    // text, after a null check.
                    AppAudioPlayView appAudioPlayView = binding.ivVoiceContent;
                    Intrinsics.checkNotNullExpressionValue(appAudioPlayView, "ivVoiceContent");
                    biAction.invoke(content, appAudioPlayView);
                }

            }
            return;
        }
    
        // Only type 0 reaches this point.
        ExpandableTitleItem temp = (ExpandableTitleItem) item;
        CollectionSubstanceItemAdapter adapter = (CollectionSubstanceItemAdapter) owner;
        BaseViewHolder helper = (BaseViewHolder) dataInfo;

        Intrinsics.checkNotNullParameter(temp, "$temp");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(helper, "$helper");
        // The position is read once and used for either call: an expanded row collapses, and a
        // collapsed one expands.
        int layoutPosition = helper.getLayoutPosition();
        if (temp.isExpanded()) {
            adapter.collapse(layoutPosition);
        } else {
            adapter.expand(layoutPosition);
        }
    }
}
