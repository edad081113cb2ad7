/*
 * Rebuilds a zzk from a parcel by reading tagged fields until the object's end: ids 2 to 6 are
 * strings, ids 7 and 8 are zzj parcelables, and any other id is skipped.
 */
package welderex.hub;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_vision_barcode.zzj;
import com.google.android.gms.internal.mlkit_vision_barcode.zzk;

public final class BarcodeSubpartCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    // u is the end position of this object in the parcel, and the loop below stops once
    // dataPosition reaches it.
    int u = ParcelReader.validateObjectHeader(parcel);
    String text2 = null;
    zzj part7 = null;
    zzj part8 = null;
    String text3 = null;
    String text4 = null;
    String text5 = null;
    String text6 = null;
    while (parcel.dataPosition() < u) {
      int readInt = parcel.readInt();
      // The cast keeps the low 16 bits of the header as the field id, so a header of 0x00100002
      // selects case 2; a repeated id overwrites the value read earlier.
      switch ((char) readInt) {
        case 2:
          text2 = ParcelReader.createString(parcel, readInt);
          break;
        case 3:
          text3 = ParcelReader.createString(parcel, readInt);
          break;
        case 4:
          text4 = ParcelReader.createString(parcel, readInt);
          break;
        case 5:
          text5 = ParcelReader.createString(parcel, readInt);
          break;
        case 6:
          text6 = ParcelReader.createString(parcel, readInt);
          break;
        case 7:
          part7 = ParcelReader.createParcelable(parcel, readInt, zzj.CREATOR);
          break;
        case 8:
          part8 = ParcelReader.createParcelable(parcel, readInt, zzj.CREATOR);
          break;
        default:
          ParcelReader.skipUnknownField(parcel, readInt);
          break;
      }
    }
    ParcelReader.ensureAtEnd(parcel, u);
    // Any field not found in the parcel stays null when passed to zzk.
    return new zzk(text2, text3, text4, text5, text6, part7, part8);
  }

  @Override
  public final Object[] newArray(int i) {
    return new zzk[i];
  }
}
