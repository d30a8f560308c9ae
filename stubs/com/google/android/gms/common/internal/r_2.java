/*
 * Stand-in for Google Play services' internal service binding supervisor, which no served class
 * has with these members: it binds and unbinds the service a key names through
 * Context.bindService.
 */
package com.google.android.gms.common.internal;

import android.content.Context;
import android.content.ServiceConnection;

import app.connection.ServiceBindingManager;

public final class r_2 extends ServiceBindingManager {
    private final Context context;

    public r_2(Context context) {
        this.context = context;
    }

    @Override
    public boolean bindInternal(zzm key, ServiceConnection serviceConnection, String str) {
        return context.bindService(key.zzd(context), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void unbindInternal(zzm key, ServiceConnection serviceConnection, String str) {
        context.unbindService(serviceConnection);
    }
}
