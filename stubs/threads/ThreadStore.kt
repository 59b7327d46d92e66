// Stand-in: a per-thread map holder (a ThreadLocal), as TypedHolder names it.
package threads

class ThreadStore : ThreadLocal<Any?>()
