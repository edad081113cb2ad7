/*
 * Fetches an OUID for this app from a bound OpenID service by raw binder calls. connection stores
 * the binder once the service is bound and wakes a waiter on mLock. getOuid caches the package
 * name and a SHA1 hex of the first signing certificate, then sends both in one transaction. Holder
 * keeps one shared instance.
 */
package welderex.hub;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class OpenIdClient {
  public final ServiceConnection connection = new ServiceConnection() {
    @Override
    public final void onServiceConnected(ComponentName componentname, IBinder ibinder) {
      int flags = OpenIdService.Stub.FLAGS;
      OpenIdService vService;
      if (ibinder == null) {
        vService = null;
      } else {
        IInterface iinterface = ibinder.queryLocalInterface("com.heytap.openid.IOpenID");
        // A same-process binder returns its own interface; otherwise the binder is wrapped in a
        // Proxy for remote calls.
        if (iinterface != null && (iinterface instanceof OpenIdService)) {
          vService = (OpenIdService) iinterface;
        } else {
          vService = new OpenIdService.Stub.Proxy(ibinder);
        }
      }
      mService = vService;
      synchronized (mLock) {
        // Wakes one thread waiting on mLock; notify must be called while holding the lock, or it
        // throws IllegalMonitorStateException.
        mLock.notify();
      }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentname) {
      mService = null;
    }
  };

  public OpenIdService mService = null;

  public String mPackageName = null;

  public String mSignature = null;

  public final Object mLock = new Object();

  public final String getOuid(final Context context) throws RemoteException {
    if (TextUtils.isEmpty(this.mPackageName)) {
      this.mPackageName = context.getPackageName();
    }

    if (TextUtils.isEmpty(this.mSignature)) {
      String asign = null;
      Signature[] signatures;
      try {
         signatures = context.getPackageManager()
            .getPackageInfo(this.mPackageName, PackageManager.GET_SIGNATURES)
            .signatures;
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
        signatures = null;
      }
      if ( signatures != null && signatures.length > 0) {
        byte sha[] = signatures[0]
          .toByteArray();
        try {
          MessageDigest localMessageDigest = MessageDigest.getInstance("SHA1");
          if (localMessageDigest != null) {
            byte[] digests = localMessageDigest.digest(sha);
            StringBuilder hex = new StringBuilder();
            int i = digests.length;
            for (int j = 0; j < i; j++) {
              // OR-ing 0x100 makes every byte three hex digits and substring keeps the last two,
              // so 0x0A becomes 10a and then 0a; a 20-byte SHA1 gives 40 characters.
              hex.append(Integer.toHexString(digests[j] & 0xFF | 0x100).substring(1, 3));
            }
            asign = hex.toString();
          }
        } catch (NoSuchAlgorithmException e) {
          e.printStackTrace();
        }
      }
      // Stays null if the lookup failed or there were no signatures, so the next call tries again.
      this.mSignature = asign;
    }
    // mService must already hold a connected Proxy. If it is null, the remote call throws
    // NullPointerException, and any other OpenIdService type fails the Proxy cast.
    final OpenIdService service = this.mService;
    final String pkgName = this.mPackageName;
    final String mSign = this.mSignature;

    // Ask the remote OpenID service for the OUID of this package and signature.
    OpenIdService.Stub.Proxy proxy = (OpenIdService.Stub.Proxy) service;
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    String str;
    try {
      data.writeInterfaceToken("com.heytap.openid.IOpenID");
      data.writeString(pkgName);
      data.writeString(mSign);
      data.writeString("OUID");
      // Transaction code 1 with flags 0 is a blocking two-way call, and the written order of
      // token, package, signature and key must match what the service reads.
      proxy.remote.transact(1, data, reply, 0);
      reply.readException();
      str = reply.readString();
    } finally {
      reply.recycle();
      data.recycle();
    }

    return TextUtils.isEmpty(str) ? "" : str;
  }

  public static final class Holder {
    public static final OpenIdClient INSTANCE = new OpenIdClient();
  }
}
