package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType

/**
 * A builder class allowing Kotlin DSL syntax for the consent settings passed to
 * [com.google.firebase.analytics.FirebaseAnalytics.setConsent].
 */
class ConsentSettings {

    var adStorage: ConsentStatus? = null
    var analyticsStorage: ConsentStatus? = null

    /**
     * Returns the consent statuses that were set, keyed by their consent type.
     */
    fun asMap(): Map<ConsentType, ConsentStatus> {
        // Only the statuses that were set go into the map. A type left null is omitted rather than
        // sent.
        return mutableMapOf<ConsentType, ConsentStatus>().apply {
            adStorage?.also { put(ConsentType.AD_STORAGE, it) }
            analyticsStorage?.also { put(ConsentType.ANALYTICS_STORAGE, it) }
        }
    }
}
