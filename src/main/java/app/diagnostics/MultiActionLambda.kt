/*
 * Packs several unrelated one-argument callbacks into one function class, with the integer kind
 * choosing the branch and first and second holding each branch's captured values. Each branch
 * casts first, second and arg to the types it expects, so a caller must pair every kind with
 * matching values or a ClassCastException follows. Kinds 0 to 6 have their own branches, and every
 * other kind falls through to the last one.
 */
package app.diagnostics

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import app.account.AccountViewModel
import app.settings.StartOnBoot
import com.vallerel.client.core.tunnel.BootReceiver
import io.ktor.http.HeaderValueParam
import io.ktor.http.auth.HeaderValueEncoding
import io.ktor.http.auth.HttpAuthHeader
import io.ktor.http.auth.ParameterRender

/** Several one-argument callbacks sharing one class; [kind] picks the behaviour. */
class MultiActionLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            // Kind 0 takes the new switch value as arg, a Boolean, with the view model as first
            // and a Context as second.
            0 -> {
                // Persist the start-on-boot choice and enable or disable the boot receiver to match.
                val enabled = arg as Boolean
                val preferences = (first as AccountViewModel).container.clientSettings
                preferences.set(StartOnBoot, enabled)
                val context = second as Context
                // Keeps the boot receiver's enabled state in step with the stored setting, and
                // DONT_KILL_APP lets the app keep running while the component state changes.
                context.packageManager.setComponentEnabledSetting(
                    ComponentName(context, BootReceiver::class.java),
                    if (enabled) {
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    } else {
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    },
                    PackageManager.DONT_KILL_APP,
                )
                // Branches that only act return Unit, and the others return the value they build.
                return Unit
            }
            1 -> {
                val scope = arg as E0.e0_2
                val node = first as u.P_2
                // The packed Long holds two ints, the high 32 bits first and the low 32 bits
                // second, so 0x0000000A00000014 unpacks to 10 and 20.
                val offset = (node.r.invoke(scope) as d1.j_2).a
                val placeable = second as E0.f0_2
                // The node's s flag picks which of the two placement calls gets the unpacked pair.
                if (node.s) {
                    E0.e0_2.p(scope, placeable, (offset shr 32).toInt(), (offset and 0xffffffffL).toInt())
                } else {
                    E0.e0_2.q(scope, placeable, (offset shr 32).toInt(), (offset and 0xffffffffL).toInt(), null, 12)
                }
                return Unit
            }
            2 -> {
                val scope = arg as E0.e0_2
                val node = first as u.S_2
                val placeable = second as E0.f0_2
                if (node.v) {
                    // Both calls pass node.r and node.s after converting each through scope.h, and
                    // only the v flag decides which call is used.
                    E0.e0_2.n(scope, placeable, scope.h(node.r), scope.h(node.s))
                } else {
                    E0.e0_2.k(scope, placeable, scope.h(node.r), scope.h(node.s))
                }
                return Unit
            }
            3 -> {
                val holder = first as u.m0_2
                val view = second as View
                holder.a(view)
                // Returns a new B.M0_2 of kind 5 that holds the same holder and view.
                return B.M0_2(5, holder, view)
            }
            4 -> {
                val encoding = second as HeaderValueEncoding
                val param = arg as HeaderValueParam
                // Renders one header parameter by passing the parameterized header, the encoding
                // and the parameter to ParameterRender.a.
                return ParameterRender.a(first as HttpAuthHeader.Parameterized, encoding, param)
            }
            5 -> {
                val node = first as x.d_2
                // Each field is cleared after it is used, so a second call finds both null and the
                // safe calls do nothing.
                node.r?.b()
                node.r = null
                val request = second as x.e_2
                request.b?.complete(Unit)
                request.b = null
                return Unit
            }
            6 -> {
                val holder = first as x.U_2
                holder.f.i(second)
                // Returns a new B.M0_2 of kind 6 that captures the same holder and value.
                return B.M0_2(6, holder, second)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val restored = arg as Map<String, List<Any?>>
                // Any kind above 6 or below 0 ends here, where arg must be a map from strings to
                // lists.
                return x.U_2(first as e0.g_2, restored, second as e0.f_2)
            }
        }
    }
}
