// Stand-in: a closeable handle (an OkHttp-style stream) that SwitchedTask kind 1 closes.
package transfer

import java.io.Closeable

interface TransferHandle : Closeable
