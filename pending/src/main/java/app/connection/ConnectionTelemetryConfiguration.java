package app.connection;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

/**
 * Data class that holds the configuration for reporting client telemetry.
 */
@eb.d_2.a_2(
        creator = "ConnectionTelemetryConfigurationCreator")
@ya.a_2
public class ConnectionTelemetryConfiguration extends eb.a_2 {
    /**
     * Each id must match a case in ConnectionTelemetryConfigurationCreator. For each id,
     * writeToParcel reads the value through the getter named in its annotation.
     */
    @eb.d_2.c_2(
            getter = "getRootTelemetryConfiguration",
            id = 1)
    private final cb.m_2 rootTelemetryConfiguration;
    @eb.d_2.c_2(
            getter = "getMethodInvocationTelemetryEnabled",
            id = 2)
    private final boolean methodInvocationTelemetryEnabled;
    @eb.d_2.c_2(
            getter = "getMethodTimingTelemetryEnabled",
            id = 3)
    private final boolean methodTimingTelemetryEnabled;
    @h.c0_2
    @eb.d_2.c_2(
            getter = "getMethodInvocationMethodKeyAllowlist",
            id = 4)
    private final int[] methodInvocationMethodKeyAllowlist;
    @eb.d_2.c_2(
            getter = "getMaxMethodInvocationsLogged",
            id = 5)
    private final int maxMethodInvocationsLogged;
    @h.c0_2
    @eb.d_2.c_2(
            getter = "getMethodInvocationMethodKeyDisallowlist",
            id = 6)
    private final int[] methodInvocationMethodKeyDisallowlist;

    @ya.a_2
    @RecentlyNonNull
    public static final Parcelable.Creator<ConnectionTelemetryConfiguration> CREATOR = new ConnectionTelemetryConfigurationCreator();

    /**
     * Returns the root telemetry configuration.
     */
    @RecentlyNonNull
    @ya.a_2
    public cb.m_2 getRootTelemetryConfiguration() {
        // This is null when the parcel carried no id 1, because the creator then passes null to
        // the constructor.
        return this.rootTelemetryConfiguration;
    }

    /**
     * Returns if client method invocations should record timing metrics.
     *
     * @return {@code true} if method timing telemetry recording is requested.
     */
    @ya.a_2
    public boolean getMethodTimingTelemetryEnabled() {
        return this.methodTimingTelemetryEnabled;
    }

    /**
     * Returns if client method invocations should record method invocation metrics.
     *
     * @return {@code true} if method invocation telemetry collection is requested.
     */
    @ya.a_2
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
    @ya.a_2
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
    @ya.a_2
    public int[] getMethodInvocationMethodKeyDisallowlist() {
        return this.methodInvocationMethodKeyDisallowlist;
    }

    /**
     * Returns the maximum number of method invocations that should be logged.
     */
    @ya.a_2
    public int getMaxMethodInvocationsLogged() {
        // This is 0 when the parcel carried no id 5.
        return this.maxMethodInvocationsLogged;
    }

    /**
     * Parameters are in id order. ConnectionTelemetryConfigurationCreator relies on that order
     * when it calls this constructor positionally.
     */
    @eb.d_2.b_2
    public ConnectionTelemetryConfiguration(@eb.d_2.e_2(
            id = 1) @RecentlyNonNull cb.m_2 telemetryConfiguration, @eb.d_2.e_2(
            id = 2) boolean methodInvocationTelemetryEnabled, @eb.d_2.e_2(
            id = 3) boolean methodTimingTelemetryEnabled, @eb.d_2.e_2(
            id = 4) @h.c0_2 int[] methodInvocationMethodKeyAllowlist, @eb.d_2.e_2(
            id = 5) int maxMethodInvocationsLogged, @eb.d_2.e_2(
            id = 6) @h.c0_2 int[] methodInvocationMethodKeyDisallowlist) {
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
        int start = eb.c_2.a(dest);
        eb.c_2.S(dest, 1, this.getRootTelemetryConfiguration(), flags, false);
        eb.c_2.g(dest, 2, this.getMethodInvocationTelemetryEnabled());
        eb.c_2.g(dest, 3, this.getMethodTimingTelemetryEnabled());
        eb.c_2.G(dest, 4, this.getMethodInvocationMethodKeyAllowlist(), false);
        eb.c_2.F(dest, 5, this.getMaxMethodInvocationsLogged());
        eb.c_2.G(dest, 6, this.getMethodInvocationMethodKeyDisallowlist(), false);
        eb.c_2.b(dest, start);
    }
}
