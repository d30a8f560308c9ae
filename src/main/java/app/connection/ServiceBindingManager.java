package app.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;

import androidx.annotation.RecentlyNonNull;

import cb.e0_2;
import com.google.android.gms.common.internal.r_2;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public abstract class ServiceBindingManager {

    /**
     * Guards the lazy creation of instance. Every getInstance call takes this lock, so only one
     * instance is ever created.
     */
    private static final Object lock = new Object();
    private static ServiceBindingManager instance;
    private static int clientVersion = 4225;

    @RecentlyNonNull
    @KeepForSdk
    public static ServiceBindingManager getInstance(@RecentlyNonNull Context context) {
        synchronized (lock) {
            if (instance == null) {
                // Keeps the application context, so the singleton never holds on to the Activity
                // or Service context passed in.
                instance = new r_2(context.getApplicationContext());
            }
            return instance;
        }
    }

    @KeepForSdk
    public boolean bindService(@RecentlyNonNull ComponentName name, @RecentlyNonNull ServiceConnection serviceConnection, @RecentlyNonNull String str) {
        return bindInternal(new e0_2(name, getClientVersion()), serviceConnection, str);
    }

    @KeepForSdk
    public boolean bindService(@RecentlyNonNull String str, @RecentlyNonNull ServiceConnection serviceConnection, @RecentlyNonNull String str2) {
        // This overload always targets the com.google.android.gms package.
        return bindInternal(new e0_2(str, "com.google.android.gms", getClientVersion()), serviceConnection, str2);
    }

    public abstract boolean bindInternal(e0_2 key, ServiceConnection serviceConnection, String str);

    @KeepForSdk
    public void unbindService(@RecentlyNonNull ComponentName name, @RecentlyNonNull ServiceConnection serviceConnection, @RecentlyNonNull String str) {
        // Each unbind overload builds its key from the same arguments as the matching bindService
        // overload.
        unbindInternal(new e0_2(name, getClientVersion()), serviceConnection, str);
    }

    @KeepForSdk
    public void unbindService(@RecentlyNonNull String str, @RecentlyNonNull ServiceConnection serviceConnection, @RecentlyNonNull String str2) {
        unbindInternal(new e0_2(str, "com.google.android.gms", getClientVersion()), serviceConnection, str2);
    }

    public final void unbindServiceFor(@RecentlyNonNull String str, @RecentlyNonNull String str2, int i, @RecentlyNonNull ServiceConnection serviceConnection, @RecentlyNonNull String str3, boolean b) {
        // str2 and i take the places that the fixed package name and getClientVersion() fill in
        // the String overloads, and b is passed as well.
        unbindInternal(new e0_2(str, str2, i, b), serviceConnection, str3);
    }

    @KeepForSdk
    public static int getClientVersion() {
        return ServiceBindingManager.clientVersion;
    }

    public abstract void unbindInternal(e0_2 key, ServiceConnection serviceConnection, String str);

}
