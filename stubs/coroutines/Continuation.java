// Stand-in: kotlin.coroutines.Continuation under the invented name a decompiled frame takes.
package coroutines;

public interface Continuation extends kotlin.coroutines.Continuation<Object> {
}
