package unnamed

/** List helpers under the names the code calls (Kotlin's own listOf / emptyList). */
object ListBuilder {
    @JvmStatic
    fun listOf(element: String?): List<String> = listOfNotNull(element)

    @JvmStatic
    fun <T> create(): List<T> = emptyList()
}
