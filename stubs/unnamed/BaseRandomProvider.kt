// Stand-ins for the Kotlin stdlib's platform random (PlatformImplementations.defaultPlatformRandom and
// PlatformThreadLocalRandom) as the copied SdkAwareRandom names them.
package unnamed

import java.util.concurrent.ThreadLocalRandom
import kotlin.random.Random
import kotlin.random.asKotlinRandom

open class BaseRandomProvider {
    open fun createRandom(): Random = java.util.Random().asKotlinRandom()
}

class ModernPlatformRandom : Random() {
    override fun nextBits(bitCount: Int): Int =
        (ThreadLocalRandom.current().nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)
}
