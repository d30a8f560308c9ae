/*
 * Fixes every host when the object is first used. Any of them may be reassigned afterwards, but a
 * value already read elsewhere, such as the HTTP client's base URL, keeps the old one.
 */
package network

/**
 * The base url of every outside site the app talks to, the real host by default. The system
 * property app.server.url, when set, points them all at that one server (the local server of
 * stubs/ in the tests and the start).
 */
object ServerSettings {
    /**
     * Read once; trailing slashes are trimmed so paths that start with / can be appended without
     * doubling it.
     */
    private val override: String? = System.getProperty("app.server.url")?.trimEnd('/')

    /** The video site: search, channel and watch pages, video info, player script. */
    var videoSite: String = override ?: "https://www.youtube.com"

    /** Search suggestions. */
    var suggestHost: String = override ?: "https://suggestqueries.google.com"

    /** Video thumbnails. */
    var thumbnailHost: String = override ?: "https://i.ytimg.com"

    /** Channel avatars. */
    var avatarHost: String = override ?: "https://yt3.ggpht.com"

    /** The converter site that makes the MP3 files. */
    var converterSite: String = override ?: "https://www.y2mate.com"
}
