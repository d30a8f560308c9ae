package app.connection;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import androidx.annotation.Nullable;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;

/**
 * Data class that holds the configuration for reporting client telemetry.
 */
@SafeParcelable.Class(
        creator = "ConnectionTelemetryConfigurationCreator")
@KeepForSdk
public class ConnectionTelemetryConfiguration extends AbstractSafeParcelable {
    /**
     * Each id must match a case in ConnectionTelemetryConfigurationCreator. For each id,
     * writeToParcel reads the value through the getter named in its annotation.
     */
    @SafeParcelable.Field(
            getter = "getRootTelemetryConfiguration",
            id = 1)
    private final RootTelemetryConfiguration rootTelemetryConfiguration;
    @SafeParcelable.Field(
            getter = "getMethodInvocationTelemetryEnabled",
            id = 2)
    private final boolean methodInvocationTelemetryEnabled;
    @SafeParcelable.Field(
            getter = "getMethodTimingTelemetryEnabled",
            id = 3)
    private final boolean methodTimingTelemetryEnabled;
    @Nullable
    @SafeParcelable.Field(
            getter = "getMethodInvocationMethodKeyAllowlist",
            id = 4)
    private final int[] methodInvocationMethodKeyAllowlist;
    @SafeParcelable.Field(
            getter = "getMaxMethodInvocationsLogged",
            id = 5)
    private final int maxMethodInvocationsLogged;
    @Nullable
    @SafeParcelable.Field(
            getter = "getMethodInvocationMethodKeyDisallowlist",
            id = 6)
    private final int[] methodInvocationMethodKeyDisallowlist;

    @KeepForSdk
    @RecentlyNonNull
    public static final Parcelable.Creator<ConnectionTelemetryConfiguration> CREATOR = new ConnectionTelemetryConfigurationCreator();

    /**
     * Returns the root telemetry configuration.
     */
    @RecentlyNonNull
    @KeepForSdk
    public RootTelemetryConfiguration getRootTelemetryConfiguration() {
        // This is null when the parcel carried no id 1, because the creator then passes null to
        // the constructor.
        return this.rootTelemetryConfiguration;
    }

    /**
     * Returns if client method invocations should record timing metrics.
     *
     * @return {@code true} if method timing telemetry recording is requested.
     */
    @KeepForSdk
    public boolean getMethodTimingTelemetryEnabled() {
        return this.methodTimingTelemetryEnabled;
    }

    /**
     * Returns if client method invocations should record method invocation metrics.
     *
     * @return {@code true} if method invocation telemetry collection is requested.
     */
    @KeepForSdk
    public boolean getMethodInvocationTelemetryEnabled() {
        return this.methodInvocationTelemetryEnabled;
    }

    /**
     * Returns an allowlist of client method keys to collect metrics.
     *
     * @return An array of method keys in the allowlist, or {@code null}.
     * @see #getMethodInvocationMethodKeyDisallowlist
     */
    @RecentlyNullable
    @KeepForSdk
    public int[] getMethodInvocationMethodKeyAllowlist() {
        return this.methodInvocationMethodKeyAllowlist;
    }

    /**
     * Returns a disallowlist of client method keys to disable metrics.
     *
     * @return An array of method keys in the disallowlist, or {@code null}.
     * @see #getMethodInvocationMethodKeyAllowlist
     */
    @RecentlyNullable
    @KeepForSdk
    public int[] getMethodInvocationMethodKeyDisallowlist() {
        return this.methodInvocationMethodKeyDisallowlist;
    }

    /**
     * Returns the maximum number of method invocations that should be logged.
     */
    @KeepForSdk
    public int getMaxMethodInvocationsLogged() {
        // This is 0 when the parcel carried no id 5.
        return this.maxMethodInvocationsLogged;
    }

    /**
     * Parameters are in id order. ConnectionTelemetryConfigurationCreator relies on that order
     * when it calls this constructor positionally.
     */
    @SafeParcelable.Constructor
    public ConnectionTelemetryConfiguration(@SafeParcelable.Param(
            id = 1) @RecentlyNonNull RootTelemetryConfiguration telemetryConfiguration, @SafeParcelable.Param(
            id = 2) boolean methodInvocationTelemetryEnabled, @SafeParcelable.Param(
            id = 3) boolean methodTimingTelemetryEnabled, @SafeParcelable.Param(
            id = 4) @Nullable int[] methodInvocationMethodKeyAllowlist, @SafeParcelable.Param(
            id = 5) int maxMethodInvocationsLogged, @SafeParcelable.Param(
            id = 6) @Nullable int[] methodInvocationMethodKeyDisallowlist) {
        this.rootTelemetryConfiguration = telemetryConfiguration;
        this.methodInvocationTelemetryEnabled = methodInvocationTelemetryEnabled;
        this.methodTimingTelemetryEnabled = methodTimingTelemetryEnabled;
        // Both arrays are stored as given, not copied, and the getters return these same
        // instances. A write through any of them changes this object and every other holder of the
        // array.
        this.methodInvocationMethodKeyAllowlist = methodInvocationMethodKeyAllowlist;
        this.maxMethodInvocationsLogged = maxMethodInvocationsLogged;
        this.methodInvocationMethodKeyDisallowlist = methodInvocationMethodKeyDisallowlist;
    }

    @Override
    public final void writeToParcel(@RecentlyNonNull Parcel dest, int flags) {
        // Every field is written through its public getter, null arrays included. A subclass that
        // overrides a getter therefore changes what is parcelled.
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeParcelable(dest, 1, this.getRootTelemetryConfiguration(), flags, false);
        SafeParcelWriter.writeBoolean(dest, 2, this.getMethodInvocationTelemetryEnabled());
        SafeParcelWriter.writeBoolean(dest, 3, this.getMethodTimingTelemetryEnabled());
        SafeParcelWriter.writeIntArray(dest, 4, this.getMethodInvocationMethodKeyAllowlist(), false);
        SafeParcelWriter.writeInt(dest, 5, this.getMaxMethodInvocationsLogged());
        SafeParcelWriter.writeIntArray(dest, 6, this.getMethodInvocationMethodKeyDisallowlist(), false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
