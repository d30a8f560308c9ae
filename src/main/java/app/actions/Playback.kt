package app.actions

/**
 * This has no parent interfaces, and start and stop are both abstract.
 */
interface Playback {
    fun start()
    fun stop()
}
