/*
 * Decodes binder calls for the descriptor given to BinderStub. For each known transaction code,
 * dispatchTransaction reads that call's arguments from the parcel in a fixed order and checks that
 * the whole parcel was read. Code 8 then wraps the decoded zak in a SignInResultRunnable and posts
 * it to handler.handler of this object viewed as a GmsConnectionHandler, so it does not run on the
 * calling thread. Handled codes write an empty no-exception reply and return true; unknown codes
 * return false.
 */
package welderex.hub;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

public abstract class SignInCallbacksStub extends BinderStub implements RemoteServiceInterface {
    public SignInCallbacksStub() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply) throws RemoteException {
        switch (code) {
            case 3:
                // Order matters: the ConnectionResult must be read before the zaa, matching the
                // order in which the caller wrote them.
                ConnectionResult connectionResult = (ConnectionResult)ParcelHelper.createParcelable(parcel, ConnectionResult.CREATOR);
                zaa authResult = (zaa)ParcelHelper.createParcelable(parcel, zaa.CREATOR);
                ParcelHelper.checkFullyRead(parcel);
                break;
            case 4:
                Status status = (Status)ParcelHelper.createParcelable(parcel, Status.CREATOR);
                ParcelHelper.checkFullyRead(parcel);
                break;
            case 6:
                Status status2 = (Status)ParcelHelper.createParcelable(parcel, Status.CREATOR);
                ParcelHelper.checkFullyRead(parcel);
                break;
            case 7:
                Status status3 = (Status)ParcelHelper.createParcelable(parcel, Status.CREATOR);
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount)ParcelHelper.createParcelable(parcel, GoogleSignInAccount.CREATOR);
                ParcelHelper.checkFullyRead(parcel);
                break;
            case 8:
                zak signInResponse = (zak)ParcelHelper.createParcelable(parcel, zak.CREATOR);
                ParcelHelper.checkFullyRead(parcel);
                // Every instance that receives code 8 must be a GmsConnectionHandler; any other
                // subclass throws ClassCastException here.
                GmsConnectionHandler handler = (GmsConnectionHandler) this;
                SignInResultRunnable runnable = new SignInResultRunnable(handler, signInResponse);
                handler.handler.post(runnable);
                break;
            case 9:
                zag recordResult = (zag)ParcelHelper.createParcelable(parcel, zag.CREATOR);
                ParcelHelper.checkFullyRead(parcel);
                break;
            default:
                return false;
        }
        reply.writeNoException();
        return true;
    }
}
