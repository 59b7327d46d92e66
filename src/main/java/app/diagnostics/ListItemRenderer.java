/*
 * Renders one list row. Given an item scope, an index, a composer and change flags, it first
 * decides whether the row must recompose. If it must, it draws the LogLine at that index with
 * ProtectionStatusLabel inside its own group.
 */
package app.diagnostics;

import java.util.List;

import kotlin.jvm.functions.Function4;
import kotlin.Unit;
import app.log.LogLine;
import lazy.ItemScope;
import runtime.Composer;

public final class ListItemRenderer implements Function4 {
    public final List items;

    public ListItemRenderer(List items) {
        this.items = items;
    }

    @Override public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        ItemScope itemScope = (ItemScope) p1;
        int index = ((Number) p2).intValue();
        int changed = ((Number) p4).intValue();
        // Fold the scope and index change flags into the dirty mask.
        int dirty = changed;
        // The scope is compared only when the caller left both bits of mask 6 clear; a changed
        // scope adds 4 and an unchanged one adds 2.
        if ((changed & 6) == 0) {
            dirty = changed | (((Composer) p3).changed(itemScope) ? 4 : 2);
        }
        if ((changed & 48) == 0) {
            dirty |= ((Composer) p3).changed(index) ? 32 : 16;
        }
        // Example: changed 0 with neither scope nor index changed gives dirty 2 | 16 = 18, and 18
        // & 147 = 18, which is not 146, so the second argument is true.
        if (!((Composer) p3).shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            ((Composer) p3).skipGroup();
            return Unit.INSTANCE;
        }
        // items.get runs only after the skip check, so a skipped row never reads the list.
        LogLine item = (LogLine) items.get(index);
        ((Composer) p3).startGroup(1587505179);
        AuthScreensKt.ProtectionStatusLabel(item, (Composer) p3, 0);
        ((Composer) p3).endGroup(false);
        return Unit.INSTANCE;
    }
}
