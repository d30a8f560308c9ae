package app.connection;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ConnectionInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads tagged fields until the data position reaches end. Fields never seen keep the null
        // or 0 set below, so a parcel without id 3 yields version 0.
        int end = eb.b_2.i0(parcel);
        Bundle bundle = null;
        xa.b_2[] feature = null;
        ConnectionTelemetryConfiguration connectionTelemetryConfiguration = null;
        int version = 0;
        while (parcel.dataPosition() < end) {
            int val = eb.b_2.X(parcel);
            switch (eb.b_2.O(val)) {
                // Ids with no case here take this branch and are not assigned to any variable.
                default:
                    eb.b_2.h0(parcel, val);
                    break;
                case 4:
                    connectionTelemetryConfiguration = eb.b_2.C(parcel, val, ConnectionTelemetryConfiguration.CREATOR);
                    break;
                case 3:
                    version = eb.b_2.Z(parcel, val);
                    break;
                case 2:
                    feature = eb.b_2.K(parcel, val, xa.b_2.CREATOR);
                    break;
                case 1:
                    bundle = eb.b_2.g(parcel, val);
            }
        }
        eb.b_2.N(parcel, end);
        return new ConnectionInfo(bundle, feature, version, connectionTelemetryConfiguration);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ConnectionInfo[size];
    }
}
