/*
 * Packs many unrelated zero-argument actions into one lambda class. The constructor stores two
 * untyped operands and a kind code, and invoke picks a branch by that code, casts first and second
 * to the types that branch expects, and returns that branch's result. Several branches only build
 * log message strings. Others compute a file location, combine two flow values into a flag,
 * unregister a network callback, or build and copy descriptor objects. Operands that do not match
 * the chosen branch's casts make invoke throw ClassCastException.
 */
package app.cache

import android.content.Context
import android.net.ConnectivityManager
import android.text.Spannable
import android.view.ViewGroup
import com.google.android.gms.internal.ads.Hv
import java.io.File
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Lambda(0) declares arity zero, matching the () -> Any? interface. The operands are read again on
 * each invoke, so invoking twice repeats any side effect.
 */
class MultiCaseFunction(
    val first: Any?,
    val second: Any?,
    val kind: Int
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Fixes kind to 16, which makes this the type-argument branch. computeJavaType is stored as
     * second, and that branch only checks it for null.
     */
    constructor(typeRef: pc.n0_2, computeJavaType: (() -> Any?)?) : this(typeRef, computeJavaType, 16)

    /**
     * No branch catches anything, so failed casts and exceptions from called code reach the
     * caller.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // Kinds 0, 2, 6, 9, 10, 12, 13 and 19 only return strings built from the operands'
            // toString output.
            0 -> {
                val schedule = first as W9.k_2
                val resultInfo = second as na.k_2
                "Deferred result ${schedule.a} $resultInfo"
            }
            1 -> {
                // K(2) runs before the casts, so it still runs when the operands have the wrong
                // types.
                androidx.fragment.app.j0_2.K(2)
                val transitionInfo = first as androidx.fragment.app.o_2
                val container = second as ViewGroup
                // The !! throws NullPointerException before d is called if q is null. The branch
                // returns Unit, not d's result.
                transitionInfo.f.d(transitionInfo.q!!, androidx.fragment.app.m_2(transitionInfo, container))
                Unit
            }
            2 -> {
                val schedule = first as W9.k_2
                val trigger = second as W9.n_2
                "Failed to get trigger for schedule ${schedule.a} trigger ${trigger.a}"
            }
            3 -> {
                val context = first as Context
                val applicationContext = context.applicationContext
                // The path is resolved against the application context's filesDir rather than the
                // given context's. For example, name "settings" gives
                // filesDir/datastore/settings.preferences_pb.
                val fileName: String = (second as c2.b_2).a
                val fileName2 = fileName + ".preferences_pb"
                File(applicationContext.filesDir, "datastore/$fileName2")
            }
            4 -> {
                val lockStateFlow = first as Bd.u0_2
                val enabledFlow = second as Bd.d0_2
                // Both values are read at call time. The result is true only when the lock state
                // is UNLOCKED and enabled is true, so UNLOCKED with false gives false.
                val lockState = lockStateFlow.value as Ea.a_2
                val enabled = enabledFlow.value as Boolean
                lockState == Ea.a_2.UNLOCKED && enabled
            }
            5 -> {
                val connectivityManager = first as ConnectivityManager
                val networkCallback = second as B5.q_2
                // ConnectivityManager rejects unregistering a callback that is not registered. A
                // second invoke of the same instance would therefore throw.
                connectivityManager.unregisterNetworkCallback(networkCallback)
                Unit
            }
            6 -> {
                val operation = first as String
                val retryInfo = second as ga.h_2
                "Operation $operation retrying $retryInfo"
            }
            7 -> {
                val job = first as gd.A_2
                val proto = second as Oc.Q_2
                (job.a_3.a as gd.i_2).e.e(proto, job.a_3.b as Qc.f_2)
            }
            8 -> {
                val request = first as id.h_2
                val updater = second as Oc.t_2
                (request.I.a as gd.i_2).e.n(request.d0, updater).toList()
            }
            9 -> {
                val key = first as String
                val payload = second as ja.F_2
                "Updating channel $key with payload: $payload"
            }
            10 -> {
                val channelId = first as String
                val payload = second as La.d_2
                "Bulk updating channel ($channelId) with payload: $payload"
            }
            11 -> {
                val lazyType = second as kd.y_2
                // Invokes c as a zero-argument function. Its result is returned only if it passes
                // both the nd.c_2 cast and the kd.w_2 cast.
                val type = (lazyType.c as Function0<*>).invoke() as nd.c_2
                (first as ld.f_2).javaClass
                type as kd.w_2
            }
            12 -> {
                val channel = first as la.c_2
                val request = second as ra.i_2
                "Registering channel $channel request: $request"
            }
            13 -> {
                val channel = first as la.c_2
                val result = second as ra.s
                "Registering channel $channel result: $result"
            }
            14 -> {
                val typeConstructor = first as ld.i_2
                // A null lazy value is treated as an empty list, so the branch returns an empty
                // list. Otherwise D0(second) is applied to each element in order.
                val list = (typeConstructor.e as Lazy<*>).value as List<*>? ?: emptyList<Any?>()
                list.map { (it as kd.a0_2).D0(second as ld.f_2) }
            }
            15 -> {
                val container = first as pc.F_2
                val descriptorContainer = container.f
                val functionName = second as String
                val signature = container.g
                // "<init>" is the JVM name for constructors, so every entry comes from p instead
                // of a name lookup through q.
                val memberScope = (if (functionName == "<init>") {
                    (descriptorContainer.p() as Iterable<*>).toList()
                } else {
                    descriptorContainer.q(Tc.f_2.e(functionName))
                }) as Iterable<*>
                // Keeps only the members whose computed signature equals container.g.
                val candidates = memberScope.filter {
                    pc.w0_2.c(it as vc.s).e() == signature
                }
                // Both zero matches and several matches fail. The message lists each scanned
                // member on its own line, or says no members were found when the joined text is
                // empty.
                if (candidates.size != 1) {
                    @Suppress("UNCHECKED_CAST")
                    val join = memberScope.joinToString("\n", transform = pc.b_2.i as (Any?) -> CharSequence)
                    throw Hv("Function '$functionName' (JVM signature: $signature) not resolved in $descriptorContainer:${if (join.isEmpty()) " no members found" else "\n" + join}")
                }
                // single() cannot throw here because the size check above guarantees exactly one
                // candidate.
                candidates.single() as vc.s
            }
            16 -> {
                val typeRef = first as pc.n0_2
                val typeArguments = typeRef.a.N()
                // With no type arguments, the lazy value below is never created.
                if (typeArguments.isEmpty()) {
                    emptyList<Any?>()
                } else {
                    // PUBLICATION mode lets concurrent callers compute the value but publishes
                    // only the first result. That one lazy is shared by the computeJavaType of
                    // every argument.
                    val arguments = B6.e_2.w(LazyThreadSafetyMode.PUBLICATION, pc.m0_2(typeRef, 0))
                    typeArguments.mapIndexed { index, argument ->
                        val projection = argument as type.support.P_2
                        // When c() is true, the shared constant mc.z_2.c is returned and no
                        // pc.n0_2 is built for that position.
                        if (projection.c()) {
                            mc.z_2.c
                        } else {
                            val type = projection.b()
                            // The Java type is only computed lazily when the owning type can provide one
                            val computeJavaType = if (second != null) pc.l0_2(typeRef, index, arguments, 0) else null
                            val kotlinType = pc.n0_2(type, computeJavaType)
                            // The code from t1.f_2.c maps 0, 1 and 2 to INVARIANT, IN and OUT. Any
                            // other code throws E2.Q_2.
                            when (t1.f_2.c(projection.a())) {
                                0 -> mc.z_2(mc.A_2.INVARIANT, kotlinType)
                                1 -> mc.z_2(mc.A_2.IN, kotlinType)
                                2 -> mc.z_2(mc.A_2.OUT, kotlinType)
                                else -> throw E2.Q_2(0)
                            }
                        }
                    }
                }
            }
            17 -> {
                val annotations = first as Class<*>
                val builderAction = second as Map<*, *>
                // Produces text such as @pkg.Name(x, y). An empty map still appends "()", and a
                // class without a canonical name appends "null".
                buildString {
                    append('@')
                    append(annotations.canonicalName)
                    @Suppress("UNCHECKED_CAST")
                    builderAction.entries.joinTo(this, ", ", "(", ")", transform = qc.c_2.a as (Any?) -> CharSequence)
                }
            }
            18 -> {
                val store = first as U9.e_2
                val assets = second as sa.a_2
                // Returns Unit and discards whatever d returns.
                store.d(assets)
                Unit
            }
            19 -> {
                val channelId = first as String
                val files = second as ArrayList<*>
                "Preparing assets $channelId: $files"
            }
            20 -> {
                val scope = yd.a0_2.a
                val block = second as Eb.e_2
                // Only field b of the object built by B is returned. The scope is the fixed
                // yd.a0_2.a, not an operand.
                com.google.android.gms.internal.measurement.w1_2.B(scope, first as Xb.i_2, false, sb.j_2(block, null)).b
            }
            21 -> {
                val lazyJavaAnnotationDescriptor = first as uc.g_2
                // b is applied to a to get the function, and a is then reused as the source of the
                // parameter list.
                val function = lazyJavaAnnotationDescriptor.b.invoke(lazyJavaAnnotationDescriptor.a) as vc.j_2
                val kind = uc.g_2.g
                val parameters = com.google.android.gms.internal.measurement.u1_2.S(lazyJavaAnnotationDescriptor.a.d.e())
                val owner = second as jd.k_2
                yc.k_2(
                    function, kind, 4, 2, parameters, owner
                ).apply {
                    // N is called on the new object inside apply, so it receives the object
                    // itself, and the initialized object is returned.
                    this.N(uc.a_2(owner, this), emptySet<Any?>(), null)
                }
            }
            22 -> {
                val classDescriptor = first as uc.i_2
                val module = classDescriptor.k()
                val members = type.support.F_2(16, classDescriptor)
                val owner = second as jd.k_2
                uc.m_2(module, owner, members)
            }
            23 -> {
                val customizer = first as uc.m_2
                val moduleDescriptor = customizer.g().a
                val classId = uc.g_2.h
                val module = customizer.g().a
                vc.u_2.f(moduleDescriptor, classId, L4.g_2(second as jd.k_2, module)).o()
            }
            24 -> {
                val classId = first as Ic.j_2
                val context = classId.A
                val components = context.b as Hc.a_2
                // Builds a new components object from the existing fields. The copied context then
                // keeps the old c and d but does not share the old components instance.
                val copiedComponents = Hc.a_2(
                    components.a, components.b, components.c, components.d, components.e, components.f,
                    components.h, components.i, components.j, components.k, components.l_2, components.m,
                    components.n, components.o, components.p, components.q, components.r, components.s,
                    components.t, components.u, components.v, components.w
                )
                val copiedContext = ia.h_2(copiedComponents, context.c as Hc.e_2, context.d as Lazy<*>)
                // The returned Ic.j_2 reuses classId's l_3() and h but takes second as its last
                // argument.
                Ic.j_2(copiedContext, classId.l_3(), classId.h, second as vc.e_2)
            }
            25 -> {
                val owner = first as v0.b_2
                val argument = second as v0.c_2
                // Passes argument to the owner's Y function and drops its return value.
                owner.Y.invoke(argument)
                Unit
            }
            26 -> {
                val onScrollListener = first as vd.j_2
                val editable = second as Spannable
                // Returns whatever a returns for the spannable.
                onScrollListener.a(editable)
            }
            27 -> {
                val node = second as w0.t_2
                @Suppress("UNCHECKED_CAST")
                val result = first as Ref.ObjectRef<Any?>
                // Writes the result into the shared ObjectRef so the caller can read it after
                // invoke; the branch itself returns Unit.
                result.element = node.J0()
                Unit
            }
            else -> {
                // Every kind outside 0 to 27, including negative codes, lands here.
                val typeAliasConstructor = first as yc.O_2
                val storageManager = typeAliasConstructor.l0
                val underlyingConstructor = second as yc.i_2
                val annotations = (underlyingConstructor as Ib.o_2).annotations
                // second is cast to yc.i_2, Ib.o_2 and yc.t_2, so it must implement all three.
                val constructorImpl = second as yc.t_2
                val kind = constructorImpl.n()
                val typeAlias = typeAliasConstructor.m0
                val source = typeAlias.e()
                val copy: yc.t_2 = yc.O_2(
                    storageManager, typeAliasConstructor.m0, underlyingConstructor,
                    typeAliasConstructor, annotations, kind, source
                )
                // When W0() is null the branch returns null and the copy built above is discarded.
                val typeSubstitutor = if (typeAlias.W0() == null) null else type.support.W_2.d(typeAlias.X0())
                if (typeSubstitutor == null) {
                    null
                } else {
                    // The safe call keeps a null dispatch receiver null instead of substituting
                    // it.
                    val newDispatchReceiver = constructorImpl.A?.c(typeSubstitutor)
                    val newContextReceivers = constructorImpl.m0().map { (it as yc.u_2).c(typeSubstitutor) }
                    // b1 installs the substituted receivers on the copy before it is returned.
                    copy.b1(
                        null, newDispatchReceiver, newContextReceivers, typeAlias.q(),
                        typeAliasConstructor.X(), typeAliasConstructor.g!!, 1, typeAlias.e
                    )
                    copy
                }
            }
        }
    }
}
