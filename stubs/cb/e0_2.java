/*
 * Stand-in for the service binding key of Google Play services' internal supervisor, which no
 * served class has with these members: it names the service to bind, by component or by action and
 * package, with the client version.
 */
package cb;

import android.content.ComponentName;
import android.content.Intent;

public final class e0_2 {
    private final ComponentName componentName;
    private final String action;
    private final String packageName;
    private final int clientVersion;
    private final boolean useDynamicLookup;

    public e0_2(ComponentName componentName, int clientVersion) {
        this(componentName, null, componentName.getPackageName(), clientVersion, false);
    }

    public e0_2(String action, String packageName, int clientVersion) {
        this(null, action, packageName, clientVersion, false);
    }

    public e0_2(String action, String packageName, int clientVersion, boolean useDynamicLookup) {
        this(null, action, packageName, clientVersion, useDynamicLookup);
    }

    private e0_2(ComponentName componentName, String action, String packageName, int clientVersion, boolean useDynamicLookup) {
        this.componentName = componentName;
        this.action = action;
        this.packageName = packageName;
        this.clientVersion = clientVersion;
        this.useDynamicLookup = useDynamicLookup;
    }

    /** The intent that binds the service this key names. */
    public Intent toIntent() {
        if (componentName != null) {
            return new Intent().setComponent(componentName);
        }
        return new Intent(action).setPackage(packageName);
    }
}
