package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.app

/** Firebase library name of this component. */
const val LIBRARY_NAME: String = "fire-analytics-ktx"

/**
 * Volatile so a read outside the lock sees an instance published by another thread.
 */
@Volatile
internal var instance: FirebaseAnalytics? = null

internal val lock = Any()

val Firebase.analytics: FirebaseAnalytics
    get() {
        // Returns the existing Analytics instance, or creates and returns a new one if non-existent
        return instance ?:
            // Makes creating a new instance of Analytics thread-safe
            synchronized(lock) {
                // Checked again under the lock because two threads may both have seen null before
                // one entered.
                instance ?: run {
                    instance = FirebaseAnalytics.getInstance(Firebase.app.applicationContext)

                    // This return leaves the getter itself, not just the run block.
                    return instance!!
                }
            }
    }

/**
 * An extension function for [FirebaseAnalytics.logEvent] that allows for the Kotlin [EventParams]
 * builder to be used for the event parameters.
 */
fun FirebaseAnalytics.logEvent(name: String, block: EventParams.() -> Unit) {
    logEvent(name, EventParams().apply(block).params)
}

/**
 * An extension function for [FirebaseAnalytics.setConsent] that allows for the Kotlin [ConsentSettings]
 * builder to be used for the consent statuses.
 */
fun FirebaseAnalytics.setConsent(block: ConsentSettings.() -> Unit) {
    setConsent(ConsentSettings().apply(block).asMap())
}
