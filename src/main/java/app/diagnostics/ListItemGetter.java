/*
 * Looks up an element of a list by a Number index given as the single argument, discards it, and
 * returns null whatever kind is set.
 */
package app.diagnostics;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListItemGetter implements Function1 {
    public final int kind;
    public final List items;

    public ListItemGetter(int kind, List items) {
        this.kind = kind;
        this.items = items;
    }

    /**
     * Every kind runs the same get. A non-Number argument throws ClassCastException, and an index
     * outside the list fails inside List.get.
     */
    @Override public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0:
                this.items.get(((Number) p1).intValue());
                return null;
            case 1:
                this.items.get(((Number) p1).intValue());
                return null;
            default:
                this.items.get(((Number) p1).intValue());
                return null;
        }
    }
}
