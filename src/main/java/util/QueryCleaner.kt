package util

/**
 * Cleans a search query before it is checked: lower-cased, whitespace runs collapsed, ends trimmed.
 */
object QueryCleaner {
    private val spaces = Regex("\\s+")

    fun clean(query: String): String = query.lowercase().replace(spaces, " ").trim()
}
