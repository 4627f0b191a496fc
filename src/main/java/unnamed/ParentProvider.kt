package unnamed

interface ParentProvider : Handle {
    fun getParent(): Parent?
    fun handleError(cause: Throwable): Boolean
}
