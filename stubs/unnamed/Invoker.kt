// Stand-in for kotlin-reflect's calls.Caller as the copied ArityKt names it (Invoker): its parameter types.
package unnamed

import java.lang.reflect.Type

interface Invoker<out M> {
    val parameters: List<Type>
}
