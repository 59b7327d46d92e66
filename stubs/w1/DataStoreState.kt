// Stand-in: the R8 names of DataStore's internal State classes (data, read error, uninitialised, final), which PreferenceMapper's last branch matches.
package w1

abstract class k0_2<T>

class c_2<T>(@JvmField val b: T) : k0_2<T>()

class c0_2<T>(@JvmField val b: Throwable) : k0_2<T>()

class Z_2 : k0_2<Any?>()

class m0_2 : k0_2<Any?>()

class b0_2 : k0_2<Any?>()
