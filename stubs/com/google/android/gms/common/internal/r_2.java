/*
 * Stand-in for Google Play services' internal service binding supervisor, which no served class
 * has with these members: it binds and unbinds the service a key names through
 * Context.bindService.
 */
package com.google.android.gms.common.internal;

import android.content.Context;
import android.content.ServiceConnection;

import app.connection.ServiceBindingManager;
import cb.e0_2;

public final class r_2 extends ServiceBindingManager {
    private final Context context;

    public r_2(Context context) {
        this.context = context;
    }

    @Override
    public boolean bindInternal(e0_2 key, ServiceConnection serviceConnection, String str) {
        return context.bindService(key.toIntent(), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void unbindInternal(e0_2 key, ServiceConnection serviceConnection, String str) {
        context.unbindService(serviceConnection);
    }
}
