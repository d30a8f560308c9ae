package app.connection;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Each field id here must match a case in ConnectionInfoCreator. A renumbered id is read into the
 * wrong variable, or is not read at all.
 */
@eb.d_2.a_2(
        creator = "ConnectionInfoCreator"
)
public final class ConnectionInfo extends eb.a_2 {
    public static final Parcelable.Creator<ConnectionInfo> CREATOR = new ConnectionInfoCreator();
    @eb.d_2.c_2(
            id = 1
    )
    public Bundle bundle;
    @eb.d_2.c_2(
            id = 2
    )
    public xa.b_2[] features;
    @eb.d_2.c_2(
            defaultValue = "0",
            id = 3
    )
    public int version;
    @h.c0_2
    @eb.d_2.c_2(
            id = 4
    )
    public ConnectionTelemetryConfiguration telemetryConfiguration;

    /**
     * Leaves every reference null and version 0. These are the same values the creator uses when
     * an id is absent.
     */
    public ConnectionInfo() {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = eb.c_2.a(parcel);
        eb.c_2.k(parcel, 1, this.bundle, false);
        eb.c_2.c0(parcel, 2, this.features, flags, false);
        eb.c_2.F(parcel, 3, this.version);
        eb.c_2.S(parcel, 4, this.telemetryConfiguration, flags, false);
        eb.c_2.b(parcel, start);
    }

    @eb.d_2.b_2
    public ConnectionInfo(@eb.d_2.e_2(
            id = 1
    ) Bundle bundle, @eb.d_2.e_2(
            id = 2
    ) xa.b_2[] features, @eb.d_2.e_2(
            id = 3
    ) int version, @eb.d_2.e_2(
            id = 4
    ) @h.c0_2 ConnectionTelemetryConfiguration telemetryConfiguration) {
        this.bundle = bundle;
        this.features = features;
        this.version = version;
        this.telemetryConfiguration = telemetryConfiguration;
    }
}
