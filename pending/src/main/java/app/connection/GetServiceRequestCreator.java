package app.connection;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public final class GetServiceRequestCreator implements Parcelable.Creator {
    /**
     * Writes ids 1 to 8 and 10 to 15, and never id 9. Each id must match the case that reads it in
     * createFromParcel.
     */
    public static void writeGetServiceRequest(com.google.android.gms.common.internal.c_2 request, Parcel parcel, int flags) {
        int start = eb.c_2.a(parcel);
        eb.c_2.F(parcel, 1, request.w1);
        eb.c_2.F(parcel, 2, request.x1);
        eb.c_2.F(parcel, 3, request.y1);
        eb.c_2.Y(parcel, 4, request.z1, false);
        eb.c_2.B(parcel, 5, request.A1, false);
        eb.c_2.c0(parcel, 6, request.B1, flags, false);
        eb.c_2.k(parcel, 7, request.C1, false);
        eb.c_2.S(parcel, 8, request.D1, flags, false);
        eb.c_2.c0(parcel, 10, request.E1, flags, false);
        eb.c_2.c0(parcel, 11, request.F1, flags, false);
        eb.c_2.g(parcel, 12, request.G1);
        eb.c_2.F(parcel, 13, request.H1);
        eb.c_2.g(parcel, 14, request.I1);
        // Id 15 is taken from request.i() rather than from a field like the other ids.
        eb.c_2.Y(parcel, 15, request.i(), false);
        eb.c_2.b(parcel, start);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Ids missing from the parcel keep these defaults: ints 0, flags false, references null.
        int end = eb.b_2.i0(parcel);
        int kurwa = 0;
        int jg = 0;
        int s = 0;
        String str1 = null;
        IBinder iBinder = null;
        Scope[] scopes = null;
        Bundle extras = null;
        Account account = null;
        xa.b_2[] includeNeverTestedFeatures = null;
        xa.b_2[] nextVersionFeatures = null;
        String str2 = null;
        int localVersion = 0;
        boolean aBoolean0 = false;
        boolean aBoolean1 = false;
        while (parcel.dataPosition() < end) {
            int val = eb.b_2.X(parcel);
            switch (eb.b_2.O(val)) {
                // Id 9, which writeGetServiceRequest never writes, lands here, as does any other
                // id without a case.
                default:
                    eb.b_2.h0(parcel, val);
                    break;
                case 15:
                    str2 = eb.b_2.G(parcel, val);
                    break;
                case 14:
                    aBoolean1 = eb.b_2.P(parcel, val);
                    break;
                case 13:
                    localVersion = eb.b_2.Z(parcel, val);
                    break;
                case 12:
                    aBoolean0 = eb.b_2.P(parcel, val);
                    break;
                case 11:
                    nextVersionFeatures = eb.b_2.K(parcel, val, xa.b_2.CREATOR);
                    break;
                case 10:
                    includeNeverTestedFeatures = eb.b_2.K(parcel, val, xa.b_2.CREATOR);
                    break;
                case 8:
                    account = eb.b_2.C(parcel, val, Account.CREATOR);
                    break;
                case 7:
                    extras = eb.b_2.g(parcel, val);
                    break;
                case 6:
                    scopes = eb.b_2.K(parcel, val, Scope.CREATOR);
                    break;
                case 5:
                    iBinder = eb.b_2.Y(parcel, val);
                    break;
                case 4:
                    str1 = eb.b_2.G(parcel, val);
                    break;
                case 3:
                    s = eb.b_2.Z(parcel, val);
                    break;
                case 2:
                    jg = eb.b_2.Z(parcel, val);
                    break;
                case 1:
                    kurwa = eb.b_2.Z(parcel, val);
            }
        }
        eb.b_2.N(parcel, end);
        // Arguments run in id order: 1 to 8, then 10 to 15, with aBoolean0, localVersion and
        // aBoolean1 at ids 12, 13 and 14. Reordering mixes up values of the same type without a
        // compile error.
        return new com.google.android.gms.common.internal.c_2(kurwa, jg, s, str1, iBinder, scopes, extras, account, includeNeverTestedFeatures, nextVersionFeatures, aBoolean0, localVersion, aBoolean1, str2);
    }

    @Override
    public final Object[] newArray(int size) {
        return new com.google.android.gms.common.internal.c_2[size];
    }
}
