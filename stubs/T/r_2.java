// Stand-in: the R8 name of Compose's composer class, the head of the one composer chain (ComposerImpl ends it).
package T;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;

/** Bridges the obfuscated calls to the Composer members; [S] and [T_3] mirror inserting and the key hash. */
public abstract class r_2 implements Composer {
    public boolean S;
    public long T_3;

    /** The composer sets the mirrored fields at every group and node transition. */
    protected void mirror(boolean inserting, long keyHash) {
        S = inserting;
        T_3 = keyHash;
    }

    /** startReusableNode(). */
    public final void Z() {
        startReusableNode();
    }

    /** createNode(factory). */
    public final void k(G0.z_2 factory) {
        createNode(factory);
    }

    /** useNode(). */
    public final void j0() {
        useNode();
    }

    /** currentCompositionLocalMap. */
    public final p0_2 l() {
        return new p0_2(getCurrentCompositionLocalMap());
    }

    public final r_2 X(int key) {
        startRestartGroup(key);
        return this;
    }

    public final void W(int key) {
        startReplaceGroup(key);
    }

    /** end(isNode): false ends a replace group, true a node. */
    public final void p(boolean isNode) {
        if (isNode) {
            endNode();
        } else {
            endReplaceGroup();
        }
    }

    /** shouldExecute with its two arguments swapped. */
    public final boolean O(int flags, boolean parametersChanged) {
        return shouldExecute(parametersChanged, flags);
    }

    public final void R() {
        skipToGroupEnd();
    }

    public final boolean d(int value) {
        return changed(value);
    }

    public final boolean f(Object value) {
        return changed(value);
    }

    public final Object L() {
        return rememberedValue();
    }

    public final void g0(Object value) {
        updateRememberedValue(value);
    }

    @SuppressWarnings("unchecked")
    public final Object j(Object local) {
        return consume((CompositionLocal<Object>) local);
    }

    public final u0_2 r() {
        ScopeUpdateScope scope = endRestartGroup();
        // A scope that is not a u0_2 gives null here, so its restart block is never set.
        return scope instanceof u0_2 ? (u0_2) scope : null;
    }
}
