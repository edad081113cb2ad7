/*
 * Click listener whose kind decides how its two stored objects are read. Kind 0 treats them as a
 * QR result and its word-list adapter, and forwards the clicked view plus the result's uwid, as a
 * string, to the adapter's QR item listener. Any other kind treats them as a BookWordBinder and an
 * item string.
 */
package welderex.hub;

import android.view.View;

import cn.telleto.android.digitize.module.camera.adapter.BookScanWordListAdapter;
import cn.telleto.android.digitize.pojo.QrCodeResultBodyInfo;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickHandler4 implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public ItemClickHandler4(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                QrCodeResultBodyInfo qrCodeResultBodyInfo = (QrCodeResultBodyInfo) first;
                BookScanWordListAdapter bookScanWordListAdapter = (BookScanWordListAdapter) second;
                Intrinsics.checkNotNullParameter(bookScanWordListAdapter, "this$0");
                // A result without a uwid is ignored, so no listener call is made for it.
                if (qrCodeResultBodyInfo.getUwid() != null) {
                    String uwid = String.valueOf(qrCodeResultBodyInfo.getUwid());
                    bookScanWordListAdapter.getQrItemOnclickListener().onWordClick(view, uwid);
                }
                return;
            default:
                BookWordBinder bookWordBinder = (BookWordBinder) first;
                String item = (String) second;
                Intrinsics.checkNotNullParameter(bookWordBinder, "this$0");
                // Both objects are checked first, so a null binder or item fails here rather than
                // inside openWordByUwid.
                Intrinsics.checkNotNullParameter(item, "$item");
                // 点单词（uwid）打开词条页
                bookWordBinder.getActivity().openWordByUwid(item, false);
                return;
        }
    }
}
