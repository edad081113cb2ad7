/*
 * Writes GetServiceRequest objects to a Parcel and reads them back as tagged fields inside an
 * object header. Every value is written with a field number between beginObjectHeader and
 * finishObjectHeader. The writer and the reader must agree on those numbers: both use 1 to 8 and
 * 10 to 15, and the reader skips 9 and any other unknown tag. Reading starts every field at a
 * default and then overwrites whichever tags appear, so both missing and reordered fields are
 * tolerated.
 */
package welderex.hub;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.GetServiceRequest;

public final class GetServiceRequestCreator implements Parcelable.Creator {
    /**
     * This static helper is not part of the Creator interface, so the GetServiceRequest side must
     * call it explicitly. Fields are written in ascending tag order, but the reader matches by
     * tag, not by position.
     */
    public static void writeToParcel(GetServiceRequest getServiceRequest, Parcel parcel, int flags) {
        int header = ParcelWriter.beginObjectHeader(20293, parcel);
        ParcelWriter.writeInt(parcel, 1, getServiceRequest.b_3);
        ParcelWriter.writeInt(parcel, 2, getServiceRequest.c);
        ParcelWriter.writeInt(parcel, 3, getServiceRequest.d);
        ParcelWriter.writeString(parcel, 4, getServiceRequest.e);
        ParcelWriter.writeIBinder(parcel, 5, getServiceRequest.f);
        // Tag 6 is read back with Scope.CREATOR and tags 10 and 11 with Feature.CREATOR, so the
        // arrays written here must hold those types.
        ParcelWriter.writeTypedArray(parcel, 6, getServiceRequest.g, flags);
        ParcelWriter.writeBundle(parcel, 7, getServiceRequest.h);
        // Tag 8 is read back with Account.CREATOR, so the value written here must be an Account.
        ParcelWriter.writeParcelable(parcel, 8, getServiceRequest.i, flags);
        ParcelWriter.writeTypedArray(parcel, 10, getServiceRequest.j, flags);
        ParcelWriter.writeTypedArray(parcel, 11, getServiceRequest.k, flags);
        ParcelWriter.writeBoolean(parcel, 12, getServiceRequest.l);
        ParcelWriter.writeInt(parcel, 13, getServiceRequest.m);
        ParcelWriter.writeBoolean(parcel, 14, getServiceRequest.n);
        ParcelWriter.writeString(parcel, 15, getServiceRequest.o);
        ParcelWriter.finishObjectHeader(header, parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new GetServiceRequest[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // end marks where this object's data stops; the loop below reads field headers until
        // dataPosition reaches it.
        int end = ParcelReader.validateObjectHeader(parcel);
        // The scopes and both feature arrays start from the static arrays GetServiceRequest.p and
        // GetServiceRequest.q, and the bundle starts as a new empty Bundle, so a missing tag 6, 7,
        // 10 or 11 yields these values rather than null.
        Scope[] scopes = GetServiceRequest.p;
        Bundle bundle = new Bundle();
        Feature[] features = GetServiceRequest.q;
        // otherFeatures starts as the same array object as features, so when neither tag 10 nor
        // tag 11 is present, both constructor slots share one array.
        Feature[] otherFeatures = features;
        String firstString = null;
        IBinder binder = null;
        Account account = null;
        String secondString = null;
        int firstInt = 0;
        int secondInt = 0;
        int thirdInt = 0;
        boolean firstFlag = false;
        int fourthInt = 0;
        boolean secondFlag = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Casting to char keeps the low 16 bits as the tag, while the full header int is still
            // passed to each reader call.
            switch ((char) readInt) {
                case 1:
                    firstInt = ParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    secondInt = ParcelReader.readInt(parcel, readInt);
                    break;
                case 3:
                    thirdInt = ParcelReader.readInt(parcel, readInt);
                    break;
                case 4:
                    firstString = ParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    binder = ParcelReader.readIBinder(parcel, readInt);
                    break;
                case 6:
                    scopes = ParcelReader.createTypedArray(parcel, readInt, Scope.CREATOR);
                    break;
                case 7:
                    bundle = ParcelReader.createBundle(parcel, readInt);
                    break;
                case '\b':
                    account = ParcelReader.createParcelable(parcel, readInt, Account.CREATOR);
                    break;
                case '\t':
                default:
                    ParcelReader.skipUnknownField(parcel, readInt);
                    break;
                case '\n':
                    features = ParcelReader.createTypedArray(parcel, readInt, Feature.CREATOR);
                    break;
                case 11:
                    otherFeatures = ParcelReader.createTypedArray(parcel, readInt, Feature.CREATOR);
                    break;
                case '\f':
                    firstFlag = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case '\r':
                    fourthInt = ParcelReader.readInt(parcel, readInt);
                    break;
                case 14:
                    secondFlag = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case 15:
                    secondString = ParcelReader.createString(parcel, readInt);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // The constructor takes tags 1 to 8 followed by 10 to 15, mirroring the writer, so a new
        // field needs a matching slot in both places.
        return new GetServiceRequest(firstInt, secondInt, thirdInt, firstString, binder, scopes, bundle, account, features, otherFeatures, firstFlag, fourthInt, secondFlag, secondString);
    }
}
