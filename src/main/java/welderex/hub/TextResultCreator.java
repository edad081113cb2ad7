/*
 * Rebuilds a recognized-text result from a SafeParcelable-style Parcel. It reads field headers up
 * to the end position given by the object header and fills text, bounding box, corner points,
 * language and block list by field id. It then builds a zzuz from them. Fields missing from the
 * parcel stay null, and unknown ids are skipped.
 */
package welderex.hub;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_vision_text_common.zzuz;
import com.google.android.gms.internal.mlkit_vision_text_common.zzvd;

import java.util.ArrayList;

public final class TextResultCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        String text = null;
        Rect boundingBox = null;
        ArrayList cornerPoints = null;
        String recognizedLanguage = null;
        ArrayList textBlocks = null;
        int validatePos = SafeParcelReader.validateObjectHeader(parcel);
        while(parcel.dataPosition() < validatePos) {
            int keyHeader = parcel.readInt();
            // The low 16 bits of the header hold the field id, so the char cast yields ids 1 to 5;
            // the reader calls still get the full header to find the field's size.
            switch (((char)keyHeader)) {
                case 1: {
                    text = SafeParcelReader.createString(parcel, keyHeader);
                    break;
                }
                case 2: {
                    boundingBox = SafeParcelReader.createParcelable(parcel, keyHeader, Rect.CREATOR);
                    break;
                }
                case 3: {
                    cornerPoints = SafeParcelReader.createTypedList(parcel, keyHeader, Point.CREATOR);
                    break;
                }
                case 4: {
                    recognizedLanguage = SafeParcelReader.createString(parcel, keyHeader);
                    break;
                }
                case 5: {
                    textBlocks = SafeParcelReader.createTypedList(parcel, keyHeader, zzvd.CREATOR);
                    break;
                }
                default: {
                    SafeParcelReader.skipUnknownField(parcel, keyHeader);
                    break;
                }
            }


        }
        // Throws if reading stopped anywhere other than the recorded end, so a malformed parcel is
        // rejected.
        SafeParcelReader.ensureAtEnd(parcel, validatePos);
        zzuz recognizedText = new zzuz(text, ((Rect) boundingBox), cornerPoints, recognizedLanguage, textBlocks);
        return recognizedText;
    }

   @Override
    public Object[] newArray(int size) {
        return new zzuz[size];
    }
}
