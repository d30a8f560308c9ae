package text

/**
 * Normalizes text read from the video site and typed by the user, so that two spellings of the
 * same text compare equal.
 */
object TextNormalizer {
    private val spaces = Regex("\\s+")
    private val nonKeyChars = Regex("[^\\p{L}\\p{N}]")

    /** The text with its whitespace runs collapsed to one space and its ends trimmed. */
    fun normalize(text: String): String = text.replace(spaces, " ").trim()

    /** The text lower-cased with everything but letters and digits removed, for word matching. */
    fun normalizeKey(text: String): String = normalize(text).lowercase().replace(nonKeyChars, "")
}
