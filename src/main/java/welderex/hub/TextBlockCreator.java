/*
 * Reads a zboi from a parcel laid out as tagged fields. readObjectEnd first gives the end
 * position. Each header's low 16 bits then select the field, so language, bounding box, corner
 * points, str, status and two floats can arrive in any order, and unknown ids are skipped. Any
 * field that is not present stays null or 0.
 */
package welderex.hub;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbog;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zboi;

import java.util.ArrayList;

public final class TextBlockCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        float Height;
        float Width;
        Rect boundingBox;
        String str;
        String language;
        int end = ParcelReader.readObjectEnd(in);
        Height = 0;
        Width = 0;
        boundingBox = null;
        str = null;
        language = null;
        ArrayList status = null;
        ArrayList cornerPoints = null;
        while (in.dataPosition() < end) {
            int parcelHeader = in.readInt();
            // The char cast keeps the low 16 bits, so a header of 0x00080003 selects field 3.
            switch ((char) parcelHeader) {
                case 1:
                    language = ParcelReader.readString(in, parcelHeader);
                    break;
                case 2:
                    boundingBox = ParcelReader.readParcelable(in, parcelHeader, Rect.CREATOR);
                    break;
                case 3:
                    cornerPoints = ParcelReader.readTypedList(in, parcelHeader, Point.CREATOR);
                    break;
                case 4:
                    str = ParcelReader.readString(in, parcelHeader);
                    break;
                case 5:
                    status = ParcelReader.readTypedList(in, parcelHeader, zbog.CREATOR);
                    break;
                case 6:
                    Width = ParcelReader.readFloat(in, parcelHeader);
                    break;
                case 7:
                    Height = ParcelReader.readFloat(in, parcelHeader);
                    break;
                default:
                    ParcelReader.skipField(in, parcelHeader);
                    break;
            }
        }
        ParcelReader.checkEnd(in, end);
        // Field 6 goes in as the first argument and field 7 as the second.
        Object zboi = new zboi(Width, Height, boundingBox, language, str, cornerPoints, status);
        return zboi;
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an array of the requested size whose slots are all null.
        return new zboi[size];
    }
}
