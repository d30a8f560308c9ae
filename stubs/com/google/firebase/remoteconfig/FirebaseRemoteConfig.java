/*
 * Stand-in for Firebase Remote Config, which no registry here serves: the members the app calls.
 * It serves the values of a properties file the way the console would serve its parameters: fetch
 * reads the file, activate makes the fetched values the active ones, and the getters read the
 * active values (a missing key reads 0 or ""). The file is the one the system property
 * remote.config.file names, by default stubs/remote-config.properties; a fetch with no file fails.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class FirebaseRemoteConfig {
    public static final String FILE_PROPERTY = "remote.config.file";
    private static final String DEFAULT_FILE = "stubs/remote-config.properties";
    private static FirebaseRemoteConfig instance;

    private Properties fetched;
    private Properties active = new Properties();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        Properties values = new Properties();
        // Reads the file at once and ignores the interval, so every call refetches; the real fetch
        // runs in the background and is throttled by it.
        try (InputStream in = new FileInputStream(System.getProperty(FILE_PROPERTY, DEFAULT_FILE))) {
            values.load(in);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        fetched = values;
        return Tasks.forResult(null);
    }

    public Task<Boolean> activate() {
        if (fetched == null) {
            return Tasks.forResult(false);
        }
        active = fetched;
        fetched = null;
        return Tasks.forResult(true);
    }

    public long getLong(String key) {
        String value = active.getProperty(key, "").trim();
        try {
            return value.isEmpty() ? 0L : Long.decode(value);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public String getString(String key) {
        return active.getProperty(key, "");
    }
}
