// Stand-in: a packed-range value (TextRange in a TextFieldValue) under the R8-era names SwitchedTask reads: the range and a name.
package input

class RequestItem(@JvmField val protocolVersions: Long, @JvmField val serverName: String?)
