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
        SafeParcelWriter.writeInt(parcel, 1, request.version);
        SafeParcelWriter.writeInt(parcel, 2, request.serviceId);
        SafeParcelWriter.writeInt(parcel, 3, request.clientVersion);
        SafeParcelWriter.writeString(parcel, 4, request.callingPackage, false);
        SafeParcelWriter.writeIBinder(parcel, 5, request.accountAccessor, false);
        SafeParcelWriter.writeTypedArray(parcel, 6, request.scopes, flags, false);
        SafeParcelWriter.writeBundle(parcel, 7, request.extras, false);
        SafeParcelWriter.writeParcelable(parcel, 8, request.account, flags, false);
        SafeParcelWriter.writeTypedArray(parcel, 10, request.includeNeverTestedFeatures, flags, false);
        SafeParcelWriter.writeTypedArray(parcel, 11, request.nextVersionFeatures, flags, false);
        SafeParcelWriter.writeBoolean(parcel, 12, request.requestingTelemetryConfiguration);
        SafeParcelWriter.writeInt(parcel, 13, request.localVersion);
        SafeParcelWriter.writeBoolean(parcel, 14, request.isClientCallbackRequired);
        // Id 15 is taken from getAttributionTag() rather than from a field like the other ids.
        SafeParcelWriter.writeString(parcel, 15, request.getAttributionTag(), false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Ids missing from the parcel keep these defaults: ints 0, flags false, references null.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        int serviceId = 0;
        int clientVersion = 0;
        String callingPackage = null;
        IBinder accountAccessor = null;
        Scope[] scopes = null;
        Bundle extras = null;
        Account account = null;
        Feature[] includeNeverTestedFeatures = null;
        Feature[] nextVersionFeatures = null;
        String attributionTag = null;
        int localVersion = 0;
        boolean requestingTelemetryConfiguration = false;
        boolean isClientCallbackRequired = false;
        while (parcel.dataPosition() < end) {
            int val = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(val)) {
                // Id 9, which writeGetServiceRequest never writes, lands here, as does any other
                // id without a case.
                default:
                    SafeParcelReader.skipUnknownField(parcel, val);
                    break;
                case 15:
                    attributionTag = SafeParcelReader.createString(parcel, val);
                    break;
                case 14:
                    isClientCallbackRequired = SafeParcelReader.readBoolean(parcel, val);
                    break;
                case 13:
                    localVersion = SafeParcelReader.readInt(parcel, val);
                    break;
                case 12:
                    requestingTelemetryConfiguration = SafeParcelReader.readBoolean(parcel, val);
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
                    accountAccessor = SafeParcelReader.readIBinder(parcel, val);
                    break;
                case 4:
                    callingPackage = SafeParcelReader.createString(parcel, val);
                    break;
                case 3:
                    clientVersion = SafeParcelReader.readInt(parcel, val);
                    break;
                case 2:
                    serviceId = SafeParcelReader.readInt(parcel, val);
                    break;
                case 1:
                    version = SafeParcelReader.readInt(parcel, val);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments run in id order: 1 to 8, then 10 to 15, with requestingTelemetryConfiguration,
        // localVersion and isClientCallbackRequired at ids 12, 13 and 14. Reordering mixes up values
        // of the same type without a compile error.
        return new c_2(version, serviceId, clientVersion, callingPackage, accountAccessor, scopes, extras, account, includeNeverTestedFeatures, nextVersionFeatures, requestingTelemetryConfiguration, localVersion, isClientCallbackRequired, attributionTag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new c_2[size];
    }
}
