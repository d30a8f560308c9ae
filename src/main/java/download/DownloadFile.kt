package download

import app.client.TubeClient
import java.io.Serializable

/**
 * One file to download: the video, the stream wanted and its size as the converter lists it.
 * Serializable, as DownloadService receives the list in a Bundle.
 */
data class DownloadFile(
    val id: Int,
    val tubeId: String,
    val client: TubeClient,
    val contentSize: String
) : Serializable
