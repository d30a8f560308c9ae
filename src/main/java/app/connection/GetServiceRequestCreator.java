package app.connection;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.c_2;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.Feature;

public final class GetServiceRequestCreator implements Parcelable.Creator {
    /**
     * Writes ids 1 to 8 and 10 to 15, and never id 9. Each id must match the case that reads it in
     * createFromParcel.
     */
    public static void writeGetServiceRequest(c_2 request, Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, request.w1);
        SafeParcelWriter.writeInt(parcel, 2, request.x1);
        SafeParcelWriter.writeInt(parcel, 3, request.y1);
        SafeParcelWriter.writeString(parcel, 4, request.z1, false);
        SafeParcelWriter.writeIBinder(parcel, 5, request.A1, false);
        SafeParcelWriter.writeTypedArray(parcel, 6, request.B1, flags, false);
        SafeParcelWriter.writeBundle(parcel, 7, request.C1, false);
        SafeParcelWriter.writeParcelable(parcel, 8, request.D1, flags, false);
        SafeParcelWriter.writeTypedArray(parcel, 10, request.E1, flags, false);
        SafeParcelWriter.writeTypedArray(parcel, 11, request.F1, flags, false);
        SafeParcelWriter.writeBoolean(parcel, 12, request.G1);
        SafeParcelWriter.writeInt(parcel, 13, request.H1);
        SafeParcelWriter.writeBoolean(parcel, 14, request.I1);
        // Id 15 is taken from request.i() rather than from a field like the other ids.
        SafeParcelWriter.writeString(parcel, 15, request.i(), false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Ids missing from the parcel keep these defaults: ints 0, flags false, references null.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int kurwa = 0;
        int jg = 0;
        int s = 0;
        String str1 = null;
        IBinder iBinder = null;
        Scope[] scopes = null;
        Bundle extras = null;
        Account account = null;
        Feature[] includeNeverTestedFeatures = null;
        Feature[] nextVersionFeatures = null;
        String str2 = null;
        int localVersion = 0;
        boolean aBoolean0 = false;
        boolean aBoolean1 = false;
        while (parcel.dataPosition() < end) {
            int val = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(val)) {
                // Id 9, which writeGetServiceRequest never writes, lands here, as does any other
                // id without a case.
                default:
                    SafeParcelReader.skipUnknownField(parcel, val);
                    break;
                case 15:
                    str2 = SafeParcelReader.createString(parcel, val);
                    break;
                case 14:
                    aBoolean1 = SafeParcelReader.readBoolean(parcel, val);
                    break;
                case 13:
                    localVersion = SafeParcelReader.readInt(parcel, val);
                    break;
                case 12:
                    aBoolean0 = SafeParcelReader.readBoolean(parcel, val);
                    break;
                case 11:
                    nextVersionFeatures = SafeParcelReader.createTypedArray(parcel, val, Feature.CREATOR);
                    break;
                case 10:
                    includeNeverTestedFeatures = SafeParcelReader.createTypedArray(parcel, val, Feature.CREATOR);
                    break;
                case 8:
                    account = SafeParcelReader.createParcelable(parcel, val, Account.CREATOR);
                    break;
                case 7:
                    extras = SafeParcelReader.createBundle(parcel, val);
                    break;
                case 6:
                    scopes = SafeParcelReader.createTypedArray(parcel, val, Scope.CREATOR);
                    break;
                case 5:
                    iBinder = SafeParcelReader.readIBinder(parcel, val);
                    break;
                case 4:
                    str1 = SafeParcelReader.createString(parcel, val);
                    break;
                case 3:
                    s = SafeParcelReader.readInt(parcel, val);
                    break;
                case 2:
                    jg = SafeParcelReader.readInt(parcel, val);
                    break;
                case 1:
                    kurwa = SafeParcelReader.readInt(parcel, val);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments run in id order: 1 to 8, then 10 to 15, with aBoolean0, localVersion and
        // aBoolean1 at ids 12, 13 and 14. Reordering mixes up values of the same type without a
        // compile error.
        return new c_2(kurwa, jg, s, str1, iBinder, scopes, extras, account, includeNeverTestedFeatures, nextVersionFeatures, aBoolean0, localVersion, aBoolean1, str2);
    }

    @Override
    public final Object[] newArray(int size) {
        return new c_2[size];
    }
}
