/*
 * Declares a pluggable factory for package fragment providers, with one shared instance found
 * through Java's ServiceLoader. Callers use getInstance, which runs the lookup on first use and
 * raises an error if no implementation is registered.
 */
package unnamed

import java.util.ServiceLoader

public interface BuiltInsLoader {
    public fun createPackageFragmentProvider(
        storageManager: StorageManager,
        module: yg3,
        packageFqNames: Iterable<kt>,
        additionalClassPartsProvider: ClassMemberProvider,
        platformDependentDeclarationFilter: c6,
        isFallback: Boolean
    ): ax3

    companion object {
        public fun getInstance(): BuiltInsLoader {
            return INSTANCE
        }

        // The first implementation found through ServiceLoader
        private val INSTANCE: BuiltInsLoader by lazy(LazyThreadSafetyMode.PUBLICATION) {
            // PUBLICATION mode lets concurrent first callers each run the lookup, but only one
            // result is kept; an empty lookup throws IllegalStateException through error.
            ServiceLoader.load(BuiltInsLoader::class.java, BuiltInsLoader::class.java.classLoader).firstOrNull()
                ?: error(
                    "No BuiltInsLoader implementation was found. Please ensure that the META-INF/services/ is not stripped from your application " +
                            "and that the Java virtual machine is not running under a security manager"
                )
        }
    }
}
