/*
 * Holds a TypeConstructor as a one-argument callback on TypeRefiner. The two constructors differ
 * only in whether a MemberScope comes first. Each keeps just the constructor and a kind, and drops
 * the arguments, attributes and nullability.
 */
package type.support

import kotlin.jvm.internal.Lambda

import refinement.TypeRefiner
import scopes.MemberScope

// Refinement callback that only reads the constructor's declaration descriptor and yields no refined type.
class RefinerFunction : Lambda<Any?>, Function1<TypeRefiner, Any?> {
    @JvmField
    val kind: Int

    @JvmField
    val ownermain: TypeConstructor

    constructor(
        memberScope: MemberScope,
        arguments: List<*>,
        attributes: TypeAttributes,
        typeConstructor: TypeConstructor,
        nullable: Boolean
    ) : super(1) {
        kind = 1
        ownermain = typeConstructor
    }

    override fun invoke(p1: TypeRefiner): Any? {
        // Both branches do the same thing, so the result is null whatever kind holds, and p1 is
        // never read.
        when (kind) {
            0 -> {
                ownermain.declarationDescriptor
                return null
            }
            else -> {
                ownermain.declarationDescriptor
                return null
            }
        }
    }

    constructor(
        arguments: List<*>,
        attributes: TypeAttributes,
        typeConstructor: TypeConstructor,
        nullable: Boolean
    ) : super(1) {
        kind = 0
        ownermain = typeConstructor
    }
}
