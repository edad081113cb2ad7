/*
 * Click listener bound to one scan-word row. It keeps the row's icon, the list adapter and the
 * row's result data, and on a click it forwards the clicked view to the adapter's item listener.
 */
package welderex.hub;

import android.view.View;
import android.widget.ImageView;

import cn.telleto.android.digitize.module.camera.adapter.BookScanWordListAdapter;
import cn.telleto.android.digitize.pojo.QrCodeResultBodyInfo;

public final class ScanWordClickListener implements View.OnClickListener {
   public final ImageView icon;
   public final BookScanWordListAdapter adapter;
   public final QrCodeResultBodyInfo bodyInfo;

   public ScanWordClickListener(ImageView icon, BookScanWordListAdapter adapter, QrCodeResultBodyInfo bodyInfo) {
      this.icon = icon;
      this.adapter = adapter;
      this.bodyInfo = bodyInfo;
   }

   @Override
   public final void onClick(View view) {
      BookScanWordListAdapter adapter = this.adapter;
      NullChecks.checkParameter(adapter, "");
      // 0 is View.VISIBLE, so clicks do nothing while the icon is invisible or gone.
      if (this.icon.getVisibility() == 0) {
         NullChecks.checkValue(view, "");
         this.bodyInfo.getUwid();
         adapter.getQrItemOnclickListener().onFallibilityClick(view);
      }

   }
}
