/*
 * Each constant pairs a primary and a fallback itag with the labels the converter uses. The itags
 * stay private behind getters, while the labels are public properties.
 */
package app.client

/**
 * The streams the app asks for: the video site's itag and the fallback itag for each, and the
 * file type, quality and format name the converter site lists it under. The MP3 has no itag ("-1"):
 * only the converter makes it.
 */
enum class TubeClient(
    private val itag: String,
    private val fallbackItag: String,
    val fileType: String,
    val quality: String,
    val formatName: String
) {
    STREAM_MP3_128("-1", "-1", "mp3", "128", ".mp3"),
    STREAM_M4A_128("140", "139", "m4a", "128", ".m4a"),
    STREAM_MP4_1440("271", "400", "mp4", "1440", "1440p"),
    STREAM_MP4_2160("313", "401", "mp4", "2160", "2160p");

    fun getItag(): String = itag

    /**
     * Returns the second itag of the constant, e.g. "139" for STREAM_M4A_128.
     */
    fun getFallbackItag(): String = fallbackItag
}
