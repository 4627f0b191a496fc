// Stand-ins for kotlin-reflect's ResolutionScope (BaseScope), MemberScopeImpl (BaseMemberScope, which
// contributes nothing by default), Name (DeclarationName), LookupLocation (LookupSite) and
// SimpleFunctionDescriptor (ScopeMember) as the copied ContributedMemberScope names them.
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.d

interface BaseScope

interface DeclarationName

interface LookupSite

interface ScopeMember

abstract class BaseMemberScope : ContributedMemberScope {
    override fun getContributedFunctions(name: DeclarationName, location: LookupSite): Collection<ScopeMember> =
        kotlin.collections.emptyList()

    override fun getContributedVariables(name: DeclarationName, location: LookupSite): Collection<d> =
        kotlin.collections.emptyList()
}
