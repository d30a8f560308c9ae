/*
 * Stand-in for Google Play services' internal service request, which no served class has with these
 * public fields: the request app.connection.GetServiceRequestCreator writes to and reads from a
 * Parcel.
 */
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;

import app.connection.GetServiceRequestCreator;

public class c_2 implements Parcelable {
    public static final Parcelable.Creator<c_2> CREATOR = new GetServiceRequestCreator();

    public final int w1;
    public final int x1;
    public int y1;
    public String z1;
    public IBinder A1;
    public Scope[] B1;
    public Bundle C1;
    public Account D1;
    public Feature[] E1;
    public Feature[] F1;
    public boolean G1;
    public int H1;
    public boolean I1;
    private final String attributionTag;

    public c_2(int version, int serviceId, int clientVersion, String callingPackage, IBinder accountAccessor,
               Scope[] scopes, Bundle extraArgs, Account account, Feature[] defaultFeatures,
               Feature[] apiFeatures, boolean requestingTelemetryConfiguration, int connectionType,
               boolean isClientCallbackRequired, String attributionTag) {
        this.w1 = version;
        this.x1 = serviceId;
        this.y1 = clientVersion;
        this.z1 = callingPackage;
        this.A1 = accountAccessor;
        this.B1 = scopes;
        this.C1 = extraArgs;
        this.D1 = account;
        this.E1 = defaultFeatures;
        this.F1 = apiFeatures;
        this.G1 = requestingTelemetryConfiguration;
        this.H1 = connectionType;
        this.I1 = isClientCallbackRequired;
        this.attributionTag = attributionTag;
    }

    public String i() {
        return attributionTag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        GetServiceRequestCreator.writeGetServiceRequest(this, parcel, flags);
    }
}
