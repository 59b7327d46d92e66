// Stand-in: kotlin.Unit under the invented name decompiled Java returns; its field instance is the real Unit.INSTANCE.
package lang;

public final class Unit {
    public static final kotlin.Unit instance = kotlin.Unit.INSTANCE;

    private Unit() {
    }
}
