package app.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.r_2;
import com.google.android.gms.common.internal.zzm;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public abstract class ServiceBindingManager {

    /**
     * Guards the lazy creation of instance. Every getInstance call takes this lock, so only one
     * instance is ever created.
     */
    private static final Object lock = new Object();
    private static ServiceBindingManager instance;
    private static int defaultBindFlags = 4225;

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
        return bindInternal(new zzm(name, getDefaultBindFlags()), serviceConnection, str);
    }

    @KeepForSdk
    public boolean bindService(@RecentlyNonNull String action, @RecentlyNonNull ServiceConnection serviceConnection, @RecentlyNonNull String str2) {
        // This overload always targets the com.google.android.gms package.
        return bindInternal(new zzm(action, "com.google.android.gms", getDefaultBindFlags()), serviceConnection, str2);
    }

    public abstract boolean bindInternal(zzm key, ServiceConnection serviceConnection, String str);

    @KeepForSdk
    public void unbindService(@RecentlyNonNull ComponentName name, @RecentlyNonNull ServiceConnection serviceConnection, @RecentlyNonNull String str) {
        // Each unbind overload builds its key from the same arguments as the matching bindService
        // overload.
        unbindInternal(new zzm(name, getDefaultBindFlags()), serviceConnection, str);
    }

    @KeepForSdk
    public void unbindService(@RecentlyNonNull String action, @RecentlyNonNull ServiceConnection serviceConnection, @RecentlyNonNull String str2) {
        unbindInternal(new zzm(action, "com.google.android.gms", getDefaultBindFlags()), serviceConnection, str2);
    }

    public final void unbindServiceFor(@RecentlyNonNull String action, @RecentlyNonNull String packageName, int bindFlags, @RecentlyNonNull ServiceConnection serviceConnection, @RecentlyNonNull String str3, boolean useDynamicLookup) {
        // packageName and bindFlags take the places that the fixed package name and
        // getDefaultBindFlags() fill in the String overloads, and useDynamicLookup is passed as well.
        unbindInternal(new zzm(action, packageName, bindFlags, useDynamicLookup), serviceConnection, str3);
    }

    @KeepForSdk
    public static int getDefaultBindFlags() {
        return ServiceBindingManager.defaultBindFlags;
    }

    public abstract void unbindInternal(zzm key, ServiceConnection serviceConnection, String str);

}
