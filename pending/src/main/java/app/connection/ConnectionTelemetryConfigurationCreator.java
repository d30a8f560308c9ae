package app.connection;

import android.os.Parcel;
import android.os.Parcelable;

public final class ConnectionTelemetryConfigurationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fields absent from the parcel keep these values: both flags false, the cap 0, and every
        // reference null, including the root configuration.
        int end = eb.b_2.i0(parcel);
        int cap = 0;
        boolean evenMoreForse = false;
        boolean fesHysteresis = false;
        int[] fesCurve = null;
        int[] forse = null;
        cb.m_2 rtc = null;
        while (parcel.dataPosition() < end) {
            int val = eb.b_2.X(parcel);
            switch (eb.b_2.O(val)) {
                default:
                    eb.b_2.h0(parcel, val);
                    break;
                case 6:
                    forse = eb.b_2.u(parcel, val);
                    break;
                case 5:
                    cap = eb.b_2.Z(parcel, val);
                    break;
                case 4:
                    fesCurve = eb.b_2.u(parcel, val);
                    break;
                case 3:
                    fesHysteresis = eb.b_2.P(parcel, val);
                    break;
                case 2:
                    evenMoreForse = eb.b_2.P(parcel, val);
                    break;
                case 1:
                    rtc = eb.b_2.C(parcel, val, cb.m_2.CREATOR);
            }
        }
        eb.b_2.N(parcel, end);
        // Argument order follows ids 1 to 6, not the order of the cases above. Swapping the two
        // booleans would silently swap the invocation and timing flags.
        return new ConnectionTelemetryConfiguration(rtc, evenMoreForse, fesHysteresis, fesCurve, cap, forse);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ConnectionTelemetryConfiguration[size];
    }
}
