package app.navigation

import androidx.activity.f_2
import androidx.activity.y_2
import androidx.lifecycle.x0_2
import androidx.navigation.fragment.NavHostFragment

import com.lantedor.toolkit.R
import com.lantedor.toolkit.StartActivity
import com.lantedor.toolkit.activity.DSUActivity
import com.lantedor.toolkit.activity.TestActivity

import java.io.File
import java.security.cert.X509Certificate

import javax.net.ssl.SSLPeerUnverifiedException

import kotlin.jvm.internal.Lambda

import v1.e0_2
import v1.f0_2
import v1.t

/**
 * One callable that serves several lazily evaluated values; [kind] picks which one and
 * [source] is the object it works on.
 */
class DynamicProvider(@JvmField val kind: Int, @JvmField val source: Any?) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        when(kind){
            0->{
                configureAwait()
                // Kind 0 runs for its side effect, and its result is always Unit.
                return Unit
            }
            3->{
                return h5.f_2.b0(source as x0_2)
            }
            4->{
                val t=source as t
                val provider =
                    f0_2(t.a,t.u)
                return provider
            }
            5->{
                val fragment = source as NavHostFragment
                // Throws until the fragment is attached, because the controller needs its context.
                val context = fragment.g()
                    ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")
                val t=e0_2(context)
                // The observer moves from the previous fragment's lifecycle to this one, so it
                // follows one lifecycle at a time.
                if (fragment != t.n) {
                    t.n?.h()?.b(t.r)
                    t.n = fragment
                    fragment.U.a(t.r)
                }
                val viewModelStore = fragment.e()
                if (t.o_3 != d.d_2(viewModelStore,v1.u_2.e,0).g(
                        v1.u_2::class.java)
                ) {
                    // The store can only change while the back stack is empty; once a graph has
                    // been set, this throws IllegalStateException.
                    check(t.g.isEmpty()) { "ViewModelStore should be set before setGraph call" }
                    t.o_3 = d.d_2(viewModelStore,v1.u_2.e,0).g(
                   v1.u_2::class.java)
                }

                // Navigators are added before the saved state is restored and the graph is set.
                t.u.a(x1.d_2(
                    (fragment.F()),
                    (fragment.f()),
                ))
                // A container id of 0 or -1 falls back to the default container id.
                t.u.a(x1.l_2(
                    (fragment.F()),
                    (fragment.f()),
                    if(fragment.D ==0 || fragment.D==-1 ) R.id.nav_host_fragment_container else fragment.D
                ))

                // Restoring runs before the graph is set further down, so the restored values are
                // already in place when it is.
                fragment.X.b.a("android-support-nav:fragment:navControllerState")?.let{ savedNavControllerState ->
                    savedNavControllerState.setClassLoader(context.classLoader)
                    t.d = savedNavControllerState.getBundle(
                        "android-support-nav:controller:navigatorState"
                    )
                    t.e = savedNavControllerState.getParcelableArray(
                        "android-support-nav:controller:backStack"
                    )
                    // Cleared first so entries from an earlier state do not survive the restore.
                    t.m.clear()
                    val backStackDestIds = savedNavControllerState.getIntArray(
                        "android-support-nav:controller:backStackDestIds"
                    )
                    val backStackIds = savedNavControllerState.getStringArrayList("android-support-nav:controller:backStackIds")
                    if (backStackDestIds != null && backStackIds != null) {
                        var index = 0
                        // Destination ids and back-stack ids are paired by position; both arrays
                        // must be present, or neither is used.
                        for (destId in backStackDestIds) {
                            t.l[destId] = backStackIds[index++]
                        }
                    }
                    val backStackStates = savedNavControllerState.getStringArrayList(
                        "android-support-nav:controller:backStackStates"
                    )
                    if (backStackStates != null) {
                        for (id in backStackStates) {
                            savedNavControllerState.getParcelableArray(
                                "android-support-nav:controller:backStackStates:$id"
                            )?.let { backStack ->
                                val entryStates = e5.i_2(backStack.size)
                                backStack.forEach {
                                    entryStates.d(it as v1.k_2)
                                }
                                t.m[id] = entryStates
                            }
                        }
                    }
                    t.f = savedNavControllerState.getBoolean(
                        "android-support-nav:controller:deepLinkHandled"
                    )
                }
                // Registered after the restore, so a later save writes this controller's state
                // under the same key it was read from.
                fragment.X.b.d("android-support-nav:fragment:navControllerState", f_2(3, t))

                // A saved graph id replaces the one already on the fragment.
                fragment.X.b.a("android-support-nav:fragment:graphId")?.let { savedGraphId ->
                    fragment.e0 = savedGraphId.getInt("android-support-nav:fragment:graphId")
                }

                fragment.X.b.d("android-support-nav:fragment:graphId", f_2(4, fragment))

                val graphId = fragment.e0
                // Zero means no graph. The fragment arguments are read instead, and if they are
                // null or also hold zero, no graph is set.
                if(graphId != 0){
                    t.s(
                        ((t.B.value as f0_2).b(graphId)),
                        null
                    )

                }else{
                    val startDestinationId =
                    fragment.m?.getInt("android-support-nav:fragment:graphId") ?: 0
                    val startDestinationArgs =
                        fragment.m?.getBundle("android-support-nav:fragment:startDestinationArgs")
                    if (startDestinationId != 0) {
                        t.s(
                            (t.B.value as f0_2).b(startDestinationId),
                            startDestinationArgs
                        )
                    }
                }
                return t

            }
            6->{
                val context = source as StartActivity
                // Mode 0 is Context.MODE_PRIVATE, and the name matches the platform's default
                // preferences file for this package.
                val preferences=context.getSharedPreferences("${context.packageName}_preferences",0)
                return preferences
            }
            7->{
                val context = source as DSUActivity
                return File((context.L.value as File), "system.img.xz")
            }
            8->{
                return getItems()
            }
            9->{
                return source
            }
            else->{
                // Kinds 10, 11 and any other unlisted kind are resolved by getItems, which
                // dispatches on kind again.
                return getItems()
            }
        }
    }

    fun getItems():List<*>{
        when (kind) {
            8-> {
               val activity=source as TestActivity
                return listOf(
                    R.id.card1 to y_2(2, activity),
                    R.id.card2 to y_2(3, activity),
                    R.id.card3 to y_2(4, activity),
                    R.id.card4 to y_2(5, activity),
                    R.id.card5 to y_2(6, activity),
                )
            }
            10->{
                return source as List<*>
            }
            11->{
                // Unverified peers yield no certificates instead of failing.
                return try{ (source as () -> Any?).invoke() as List<*>}catch(t:SSLPeerUnverifiedException){
                    listOf<Any?>()
                }
            }
            else->{
                // Throws if the certificate holder is null, or if any certificate is not X.509.
                val peerCertificates = (source as k6.k_2).e!!.a().map{ it as X509Certificate }
                return peerCertificates
            }
        }
    }

    fun configureAwait() {
        when (kind) {
            0->{
                // Only fails when the holder's state is missing.
                (source as StateHolder).state.value!!
            }
            else->{
                // Reached only when configureAwait is called directly, since invoke calls it only
                // for kind 0.
                @Suppress("UNCHECKED_CAST")
                (source as (Any?) -> Any?).invoke(Signal.DEFAULT)
            }
        }
    }
}
