package welderex.hub;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.signin.internal.zag;

import java.util.ArrayList;

public final class SignInResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        ArrayList<String> stringList = null;
        String stringValue = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char)header) {
                default: {
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
                }
                case '\u0002': {
                    stringValue = ParcelReader.createString(parcel, header);
                    break;
                }
                case '\u0001': {
                    int size = ParcelReader.readSize(parcel, header);
                    int start = parcel.dataPosition();
                    if (size != 0) {
                        stringList = parcel.createStringArrayList();
                        parcel.setDataPosition(start + size);
                        break;
                    }
                    stringList = null;
                }
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new zag(stringList, stringValue);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zag[size];
    }
}
