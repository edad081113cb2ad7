package welderex.hub;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbog;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zboo;

import java.util.ArrayList;

public final class TextBlockParcelCreator3 implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelReader.validateObjectHeader(parcel);
      float firstValue = 0.0F;
      float secondValue = 0.0F;
      Rect rect = null;
      String firstText = null;
      String secondText = null;
      ArrayList points = null;
      ArrayList elements = null;

      while (parcel.dataPosition() < end) {
         int header = parcel.readInt();
         switch ((char)header) {
            case '\u0001':
               firstText = ParcelReader.createString(parcel, header);
               break;
            case '\u0002':
               rect = ParcelReader.createParcelable(parcel, header, Rect.CREATOR);
               break;
            case '\u0003':
               points = ParcelReader.createTypedList(parcel, header, Point.CREATOR);
               break;
            case '\u0004':
               secondText = ParcelReader.createString(parcel, header);
               break;
            case '\u0005':
               firstValue = ParcelReader.readFloat(parcel, header);
               break;
            case '\u0006':
               secondValue = ParcelReader.readFloat(parcel, header);
               break;
            case '\u0007':
               elements = ParcelReader.createTypedList(parcel, header, zboo.CREATOR);
               break;
            default:
               ParcelReader.skipUnknownField(parcel, header);
         }
      }

      ParcelReader.ensureAtEnd(parcel, end);
      return new zbog(firstValue, secondValue, rect, firstText, secondText, points, elements);
   }

   @Override
   public final Object[] newArray(int i) {
      return new zbog[i];
   }
}
