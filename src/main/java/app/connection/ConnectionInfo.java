package app.connection;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.Feature;
import androidx.annotation.Nullable;

/**
 * Each field id here must match a case in ConnectionInfoCreator. A renumbered id is read into the
 * wrong variable, or is not read at all.
 */
@SafeParcelable.Class(
        creator = "ConnectionInfoCreator"
)
public final class ConnectionInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ConnectionInfo> CREATOR = new ConnectionInfoCreator();
    @SafeParcelable.Field(
            id = 1
    )
    public Bundle bundle;
    @SafeParcelable.Field(
            id = 2
    )
    public Feature[] features;
    @SafeParcelable.Field(
            defaultValue = "0",
            id = 3
    )
    public int version;
    @Nullable
    @SafeParcelable.Field(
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
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBundle(parcel, 1, this.bundle, false);
        SafeParcelWriter.writeTypedArray(parcel, 2, this.features, flags, false);
        SafeParcelWriter.writeInt(parcel, 3, this.version);
        SafeParcelWriter.writeParcelable(parcel, 4, this.telemetryConfiguration, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @SafeParcelable.Constructor
    public ConnectionInfo(@SafeParcelable.Param(
            id = 1
    ) Bundle bundle, @SafeParcelable.Param(
            id = 2
    ) Feature[] features, @SafeParcelable.Param(
            id = 3
    ) int version, @SafeParcelable.Param(
            id = 4
    ) @Nullable ConnectionTelemetryConfiguration telemetryConfiguration) {
        this.bundle = bundle;
        this.features = features;
        this.version = version;
        this.telemetryConfiguration = telemetryConfiguration;
    }
}
