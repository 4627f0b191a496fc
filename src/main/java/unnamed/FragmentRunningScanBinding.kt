package unnamed

/** RunningScanFragment's name for the binding of R.layout.i2. */
typealias FragmentRunningScanBinding = LottieRowBinding
