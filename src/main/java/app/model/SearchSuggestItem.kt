package app.model

/** A suggestion row; isHistory marks a query the user searched before. */
class SearchSuggestItem(val query: String, val isHistory: Boolean = false)
