package welderex.hub;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_vision_barcode.zzxw;

public final class BarcodeDetailCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validatePos = SafeParcelReader.validateObjectHeader(parcel);
        String rawValue = null;
        String diaplayValue = null;
        String rawBytes = null;
        String url = null;
        String phone = null;
        String email = null;
        String sms = null;
        while(parcel.dataPosition() < validatePos) {
            int keyHeader = parcel.readInt();
            switch (((char)keyHeader)) {
                case 1: {
                    rawValue = SafeParcelReader.createString(parcel, keyHeader);
                    break;
                }
                case 2: {
                    diaplayValue = SafeParcelReader.createString(parcel, keyHeader);
                    break;
                }
                case 3: {
                    rawBytes = SafeParcelReader.createString(parcel, keyHeader);
                    break;
                }
                case 4: {
                    url = SafeParcelReader.createString(parcel, keyHeader);
                    break;
                }
                case 5: {
                    phone = SafeParcelReader.createString(parcel, keyHeader);
                    break;
                }
                case 6: {
                    email = SafeParcelReader.createString(parcel, keyHeader);
                    break;
                }
                case 7: {
                    sms = SafeParcelReader.createString(parcel, keyHeader);
                    break;
                }
                default: {
                    SafeParcelReader.skipUnknownField(parcel, keyHeader);
                    break;
                }
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validatePos);
        zzxw barcode= new zzxw(rawValue, diaplayValue, rawBytes, url, phone, email, sms);
        return barcode;
    }

   @Override
    public final Object[] newArray(int size) {
        return new zzxw[size];
    }
}
