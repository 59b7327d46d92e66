// Stand-in: kotlinx-serialization's SerializationException under the name data.serial.MissingFieldsException extends.
package data.serial

import kotlinx.serialization.SerializationException

open class SerialFormatException(message: String?, cause: Throwable?) : SerializationException(message, cause)
