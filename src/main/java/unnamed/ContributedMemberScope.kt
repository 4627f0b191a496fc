/*
 * Declares a member scope that reports the names of its functions, variables and classifiers and
 * looks up contributed functions and variables by name and lookup site. It also provides a shared
 * accept-all name filter and a singleton scope with no names.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.d

interface ContributedMemberScope : BaseScope {
    val functionNames: Set<DeclarationName>

    val variableNames: Set<DeclarationName>

    fun getClassifierNames(): Set<DeclarationName>

    fun getContributedFunctions(
        name: DeclarationName,
        location: LookupSite,
    ): Collection<ScopeMember>

    fun getContributedVariables(
        name: DeclarationName,
        location: LookupSite,
    ): Collection<d>

    companion object {
        // Predicate that returns true for every name, for callers that want no name filtering.
        val acceptAllFilter: (DeclarationName) -> Boolean = { true }
    }

    /**
     * The private constructor leaves EMPTY as the only instance; its name sets are all empty.
     */
    class EmptyMemberScope private constructor() : BaseMemberScope() {
        override val functionNames: Set<DeclarationName>
            get() = emptySet()
        override val variableNames: Set<DeclarationName>
            get() = emptySet()
        override fun getClassifierNames(): Set<DeclarationName> = emptySet()

        companion object {
            val EMPTY: EmptyMemberScope = EmptyMemberScope()
        }
    }
}
