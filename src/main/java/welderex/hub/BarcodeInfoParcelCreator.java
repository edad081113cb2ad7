package welderex.hub;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_vision_barcode.zzn;

public final class BarcodeInfoParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int validateObjectHeader = ParcelReader.validateObjectHeader(in);

        String str = null;
        String phone = null;
        String email = null;
        int i = 0;

        while (in.dataPosition() < validateObjectHeader) {
            int readInt = in.readInt();
            switch ((char) readInt) {
                case '\u0002':
                    i = ParcelReader.readInt(in, readInt);
                    break;
                case '\u0003':
                    email = ParcelReader.createString(in, readInt);
                    break;
                case '\u0004':
                    phone = ParcelReader.createString(in, readInt);
                    break;
                case '\u0005':
                    str = ParcelReader.createString(in, readInt);
                    break;
                default:
                    ParcelReader.skipUnknownField(in, readInt);
                    break;
            }
        }

        ParcelReader.ensureAtEnd(in, validateObjectHeader);

        return new zzn(i, email, phone, str);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzn[size];
    }
}
