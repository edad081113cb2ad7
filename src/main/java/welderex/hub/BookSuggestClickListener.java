/*
 * Handles a tap on an entry in a book dialog's suggestion list. It reads the tapped name from the
 * dialog's adapter and saves it as the current user's selected book under a fixed store and key.
 * It then closes the dialog and reports the choice to the dialog's listener.
 */
package welderex.hub;

import android.view.View;

import cn.telleto.android.digitize.pojo.WordDetailBookInfo;
import cn.telleto.android.digitize.widgets.dialog.DialogBookDefault;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

public final class BookSuggestClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final DialogBookDefault dialog;

    public BookSuggestClickListener(DialogBookDefault dialogBookDefault) {
        this.dialog = dialogBookDefault;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i2) {
        DialogBookDefault.Companion companion = DialogBookDefault.Companion;
        DialogBookDefault dialogBookDefault = this.dialog;
        Intrinsics.checkNotNullParameter(dialogBookDefault, "");
        String str = null;
        BaseQuickAdapter bookAdapter = dialogBookDefault.bookAdapter;
        // A missing adapter or a null item at the tapped position ends the click with nothing
        // stored, dismissed or reported.
        String str2 = bookAdapter != null ? (String) bookAdapter.getItem(i2) : null;
        if (str2 == null) {
            return;
        }
        String itemText = str2.toString();
        KeyValueStore.putCurrentUserValue("oxford_learnerdict_17204", "word_suggest_book_select", itemText == null ? "" : itemText);
        HashMap<String, WordDetailBookInfo> hashMap = dialogBookDefault.bookInfoMap;
        // Book info is looked up by the same tapped string; a missing map or entry leaves it null.
        WordDetailBookInfo wordDetailBookInfo = hashMap != null ? hashMap.get(str2) : null;
        dialogBookDefault.dismiss();
        DialogBookDefault.BookSelectListener bookSelectListener = dialogBookDefault.getBookSelectListener();
        // The listener gets the book's name first and the tapped suggestion second; with no
        // listener the selection is still saved and the dialog still closed.
        if (bookSelectListener != null) {
            // Without book info the name becomes the text "null"
            bookSelectListener.onBookSelected(String.valueOf(wordDetailBookInfo != null ? wordDetailBookInfo.getName() : str), str2);
        }
    }
}
