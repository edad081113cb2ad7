/*
 * Rebuilds a zzm from a parcel by reading tagged fields up to the object's end position. Ids 2 to
 * 15 are each read as a string into the matching local, and unknown ids are skipped. The fourteen
 * values are then passed to zzm in id order, and any field absent from the parcel is left null.
 */
package welderex.hub;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.mlkit_vision_barcode.zzm;

public final class StringBundleCreator
    implements Parcelable.Creator
{

    public StringBundleCreator()
    {
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        // j is the end of this object's data, and each pass reads one field header while
        // dataPosition is below j.
        int j = ParcelReader.validateObjectHeader(parcel);
        String text2 = null;
        String text3 = null;
        String text4 = null;
        String text5 = null;
        String text6 = null;
        String text7 = null;
        String text8 = null;
        String text9 = null;
        String text10 = null;
        String text11 = null;
        String text12 = null;
        String text13 = null;
        String text14 = null;
        String text15 = null;
        // The loop has no exit condition of its own and only leaves through the return once the
        // data is consumed.
        do
        {
            if (parcel.dataPosition() < j)
            {
                int i = parcel.readInt();
                // Only the low 16 bits of the header pick the field id, and a repeated id
                // overwrites the value read earlier.
                switch ((char)i)
                {
                case 3: // '\003'
                    text3 = ParcelReader.createString(parcel, i);
                    break;

                case 4: // '\004'
                    text4 = ParcelReader.createString(parcel, i);
                    break;

                case 5: // '\005'
                    text5 = ParcelReader.createString(parcel, i);
                    break;

                case 6: // '\006'
                    text6 = ParcelReader.createString(parcel, i);
                    break;

                case 7: // '\007'
                    text7 = ParcelReader.createString(parcel, i);
                    break;

                case 8: // '\b'
                    text8 = ParcelReader.createString(parcel, i);
                    break;

                case 9: // '\t'
                    text9 = ParcelReader.createString(parcel, i);
                    break;

                case 10: // '\n'
                    text10 = ParcelReader.createString(parcel, i);
                    break;

                case 11: // '\013'
                    text11 = ParcelReader.createString(parcel, i);
                    break;

                case 12: // '\f'
                    text12 = ParcelReader.createString(parcel, i);
                    break;

                case 13: // '\r'
                    text13 = ParcelReader.createString(parcel, i);
                    break;

                case 14: // '\016'
                    text14 = ParcelReader.createString(parcel, i);
                    break;

                case 15: // '\017'
                    text15 = ParcelReader.createString(parcel, i);
                    break;

                // The default branch sits before case 2, but switch order does not affect
                // matching, so id 2 still reaches its own case.
                default:
                    ParcelReader.skipUnknownField(parcel, i);
                    break;

                case 2: // '\002'
                    text2 = ParcelReader.createString(parcel, i);
                    break;
                }
            } else
            {
                // Checked against j only after every field has been read, before the object is
                // built.
                ParcelReader.ensureAtEnd(parcel, j);
                return new zzm(text2, text3, text4, text5, text6, text7, text8, text9, text10, text11, text12, text13, text14, text15);
            }
        } while (true);
    }

    @Override
    public final Object[] newArray(int i)
    {
        // Returns an array of the given length with every slot null.
        return new zzm[i];
    }
}
