package welderex.hub;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

public final class GoogleSignInAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        ArrayList scopesField10 = null;
        Uri uriField6 = null;
        String stringField2 = null;
        String stringField3 = null;
        String stringField4 = null;
        String stringField5 = null;
        String stringField7 = null;
        String stringField9 = null;
        String stringField11 = null;
        String stringField12 = null;
        long longField8 = 0L;
        int intField1 = 0;
        readLoop: while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char)header) {
                default: {
                    ParcelReader.skipUnknownField(parcel, header);
                    continue readLoop;
                }
                case '\f': {
                    stringField12 = ParcelReader.createString(parcel, header);
                    continue readLoop;
                }
                case '\u000b': {
                    stringField11 = ParcelReader.createString(parcel, header);
                    continue readLoop;
                }
                case '\n': {
                    scopesField10 = ParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                    continue readLoop;
                }
                case '\t': {
                    stringField9 = ParcelReader.createString(parcel, header);
                    continue readLoop;
                }
                case '\b': {
                    longField8 = ParcelReader.readLong(parcel, header);
                    continue readLoop;
                }
                case '\u0007': {
                    stringField7 = ParcelReader.createString(parcel, header);
                    continue readLoop;
                }
                case '\u0006': {
                    uriField6 = ParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    continue readLoop;
                }
                case '\u0005': {
                    stringField5 = ParcelReader.createString(parcel, header);
                    continue readLoop;
                }
                case '\u0004': {
                    stringField4 = ParcelReader.createString(parcel, header);
                    continue readLoop;
                }
                case '\u0003': {
                    stringField3 = ParcelReader.createString(parcel, header);
                    continue readLoop;
                }
                case '\u0002': {
                    stringField2 = ParcelReader.createString(parcel, header);
                    continue readLoop;
                }
                case '\u0001': 
            }
            intField1 = ParcelReader.readInt(parcel, header);
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new GoogleSignInAccount(intField1, stringField2, stringField3, stringField4, stringField5, uriField6, stringField7, longField8, stringField9, scopesField10, stringField11, stringField12);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GoogleSignInAccount[size];
    }
}
