/*
 * Rebuilds a zzbr from a Parcel. It reads a header, walks tagged fields until the data position
 * reaches the end the header gave, and then passes that end to finishHeader.
 */
package welderex.hub;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzbr;

public final class BarcodeDataParcelCreator implements Parcelable.Creator
{
   @Override
   public final Object createFromParcel(Parcel parcel)
   {
      int size = ParcelReader.readHeader(parcel);
      byte[] rawValueBytes = null;
      boolean hasFormatFlag = false;
      boolean hasDisplayValue = false;
      float boundingBoxConfidence = 0.0F;
      boolean hasRawValueFlag = false;
      while (parcel.dataPosition() < size) {
         int fieldId = parcel.readInt();
         // Only the low 16 bits choose the field, so a header of 0x00040003 selects field 3, while
         // the full header still goes to each reader.
         int paramType = (char) fieldId;
         if (paramType != 1) {
            if (paramType != 2) {
               if (paramType != 3) {
                  if (paramType != 4) {
                     if (paramType != 5) {
                        // Unknown field ids are skipped, and fields that never appear keep their
                        // defaults of null, false or 0.
                        ParcelReader.skipUnknownField(parcel, fieldId);
                     } else {
                        hasRawValueFlag = ParcelReader.readBoolean(parcel, fieldId);
                     }
                  } else {
                     boundingBoxConfidence = ParcelReader.readFloat(parcel, fieldId);
                  }
               } else {
                  hasDisplayValue = ParcelReader.readBoolean(parcel, fieldId);
               }
            } else {
               rawValueBytes = ParcelReader.createByteArray(parcel, fieldId);
            }
         } else {
            hasFormatFlag = ParcelReader.readBoolean(parcel, fieldId);
         }
      }
      ParcelReader.finishHeader(parcel, size);
      // The constructor arguments follow field ids 1 to 5 in order.
      return new zzbr(hasFormatFlag, rawValueBytes, hasDisplayValue, boundingBoxConfidence, hasRawValueFlag);
   }

   @Override
   public final Object[] newArray(int size)
   {
      return new zzbr[size];
   }
}
