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

    public final int version;
    public final int serviceId;
    public int clientVersion;
    public String callingPackage;
    public IBinder accountAccessor;
    public Scope[] scopes;
    public Bundle extras;
    public Account account;
    public Feature[] includeNeverTestedFeatures;
    public Feature[] nextVersionFeatures;
    public boolean requestingTelemetryConfiguration;
    public int localVersion;
    public boolean isClientCallbackRequired;
    private final String attributionTag;

    public c_2(int version, int serviceId, int clientVersion, String callingPackage, IBinder accountAccessor,
               Scope[] scopes, Bundle extras, Account account, Feature[] includeNeverTestedFeatures,
               Feature[] nextVersionFeatures, boolean requestingTelemetryConfiguration, int localVersion,
               boolean isClientCallbackRequired, String attributionTag) {
        this.version = version;
        this.serviceId = serviceId;
        this.clientVersion = clientVersion;
        this.callingPackage = callingPackage;
        this.accountAccessor = accountAccessor;
        this.scopes = scopes;
        this.extras = extras;
        this.account = account;
        this.includeNeverTestedFeatures = includeNeverTestedFeatures;
        this.nextVersionFeatures = nextVersionFeatures;
        this.requestingTelemetryConfiguration = requestingTelemetryConfiguration;
        this.localVersion = localVersion;
        this.isClientCallbackRequired = isClientCallbackRequired;
        this.attributionTag = attributionTag;
    }

    public String getAttributionTag() {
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
