/*
 * A compile-time constant, so every DEBUG check here sees true.
 */
package app.common

/** Build settings; logging is on in debug builds. */
object BuildConfig {
    const val DEBUG = true
}
