package unnamed

// The callback of ActionLogger.request (SecurityResultActivity): told whether the request went through.
open class ResultCallback {
    open fun onGranted(message: String, result: String) {}

    open fun onDenied(message: String, result: String) {}
}
