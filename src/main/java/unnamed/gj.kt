package unnamed

/** The base fragment of RunningScanFragment: AndroidX's Fragment. */
typealias gj = androidx.fragment.app.Fragment
