// Stand-in: an R8-merged lambda class (kind picks the body, one capture), as ChainedLoadJob builds it.
package io.ktor.client.plugins.auth.providers

class a_2(val kind: Int, val captured: Any?)
