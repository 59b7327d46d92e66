// Stand-in: Kotlin's Unit under the invented name decompiled code uses (instance is Unit.INSTANCE).
package lang;

public final class Unit {
    public static final kotlin.Unit instance = kotlin.Unit.INSTANCE;

    private Unit() {
    }
}
