/*
 * Starts the local catalogue server once per test process, on a port the system picks, and points
 * all five of the app's server hosts at its base URL.
 */
package testsupport

import localserver.LocalServer
import network.ServerSettings

/** The local server of stubs/, started once, and the app's server setting pointed at it. */
object TestServer {
    val url: String by lazy { LocalServer.start(0, "stubs/catalogue.tsv").baseUrl() }

    fun pointAppAtServer(): String {
        ServerSettings.videoSite = url
        ServerSettings.suggestHost = url
        ServerSettings.thumbnailHost = url
        ServerSettings.avatarHost = url
        ServerSettings.converterSite = url
        return url
    }
}
