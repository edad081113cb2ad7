/*
 * When run, builds a result intent for the scan action with TIMEOUT set to true. It passes that
 * intent with result code 0 to setResult on the held object's a field, then calls the object's a()
 * method.
 */
package welderex.hub;

import android.content.Intent;

public final class ScanTimeoutRunnable implements Runnable {
   public final com.journeyapps.barcodescanner.b activity;

   public ScanTimeoutRunnable(com.journeyapps.barcodescanner.b activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      com.journeyapps.barcodescanner.b manager = activity;
      // Report the scan as cancelled because of the timeout
      Intent resultIntent = new Intent("com.google.zxing.client.android.SCAN");
      resultIntent.putExtra("TIMEOUT", true);
      manager.a.setResult(0, resultIntent);
      manager.a();
   }
}
