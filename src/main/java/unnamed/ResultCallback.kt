package unnamed

// The answer to a request (ActionLogger.request): granted or denied; callers override what they need.
open class ResultCallback {
    open fun onGranted(message: String, result: String) {}

    open fun onDenied(message: String, result: String) {}
}
