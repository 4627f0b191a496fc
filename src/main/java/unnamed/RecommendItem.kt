package unnamed

/** One entry of the recommended-function list (kept as JSON): its name and whether it was used. */
data class RecommendItem(val name: String, val isRecommended: Boolean)
