package welderex.hub;

import android.view.View;

import cn.telleto.android.digitize.module.camera.adapter.BookScanWordListAdapter;
import cn.telleto.android.digitize.pojo.QrCodeResultBodyInfo;

import kotlin.jvm.internal.Intrinsics;

/**
 * kind selects the branch; first and second must have the types that branch casts to.
 */
public final class ItemClickHandler4 implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public ItemClickHandler4(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 0:
                QrCodeResultBodyInfo qrCodeResultBodyInfo = (QrCodeResultBodyInfo) obj2;
                BookScanWordListAdapter bookScanWordListAdapter = (BookScanWordListAdapter) obj;
                Intrinsics.checkNotNullParameter(bookScanWordListAdapter, "this$0");
                // Clicks on a result without uwid are ignored; otherwise the uwid goes on as a
                // string.
                if (qrCodeResultBodyInfo.getUwid() != null) {
                    String valueOf = String.valueOf(qrCodeResultBodyInfo.getUwid());
                    bookScanWordListAdapter.getQrItemOnclickListener().onWordClick(view, valueOf);
                }
                return;
            default:
                BookWordBinder bookWordBinder = (BookWordBinder) obj2;
                // The second object is the clicked item text and must not be null.
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(bookWordBinder, "this$0");
                Intrinsics.checkNotNullParameter(str, "$item");
                // 点单词（uwid）打开词条页
                bookWordBinder.getActivity().openWordByUwid(str, false);
                return;
        }
    }
}
