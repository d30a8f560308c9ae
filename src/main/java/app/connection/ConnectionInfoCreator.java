package app.connection;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.Feature;

public final class ConnectionInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads tagged fields until the data position reaches end. Fields never seen keep the null
        // or 0 set below, so a parcel without id 3 yields version 0.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        Feature[] feature = null;
        ConnectionTelemetryConfiguration connectionTelemetryConfiguration = null;
        int version = 0;
        while (parcel.dataPosition() < end) {
            int val = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(val)) {
                // Ids with no case here take this branch and are not assigned to any variable.
                default:
                    SafeParcelReader.skipUnknownField(parcel, val);
                    break;
                case 4:
                    connectionTelemetryConfiguration = SafeParcelReader.createParcelable(parcel, val, ConnectionTelemetryConfiguration.CREATOR);
                    break;
                case 3:
                    version = SafeParcelReader.readInt(parcel, val);
                    break;
                case 2:
                    feature = SafeParcelReader.createTypedArray(parcel, val, Feature.CREATOR);
                    break;
                case 1:
                    bundle = SafeParcelReader.createBundle(parcel, val);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ConnectionInfo(bundle, feature, version, connectionTelemetryConfiguration);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ConnectionInfo[size];
    }
}
