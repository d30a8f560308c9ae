package app.analytics

import android.os.Bundle

/**
 * A builder class allowing Kotlin DSL syntax for the parameters of
 * [com.google.firebase.analytics.FirebaseAnalytics.logEvent].
 */
class EventParams {

    /**
     * Filled by the param calls. A repeated key replaces the earlier value, as Bundle does for any
     * key.
     */
    val params = Bundle()

    /**
     * Allows for encapsulation of [Bundle] so users of extension functions do not need to interact with
     * [Bundle] directly.
     */
    inline fun param(key: String, value: Double) {
        params.putDouble(key, value)
    }

    /**
     * Allows for encapsulation of [Bundle] so users of extension functions do not need to interact with
     * [Bundle] directly.
     */
    inline fun param(key: String, value: Long) {
        params.putLong(key, value)
    }

    /**
     * Allows for encapsulation of [Bundle] so users of extension functions do not need to interact with
     * [Bundle] directly.
     */
    inline fun param(key: String, value: String) {
        params.putString(key, value)
    }

    /**
     * Adds a nested [Bundle] parameter.
     */
    inline fun param(key: String, value: Bundle) {
        params.putBundle(key, value)
    }

    /**
     * Allows for encapsulation of [Bundle] so users of extension functions do not need to interact with
     * [Bundle] directly.
     */
    inline fun param(key: String, value: Array<Bundle>) {
        // Stored as a parcelable array, since Bundle implements Parcelable.
        params.putParcelableArray(key, value)
    }
}
