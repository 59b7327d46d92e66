package data.serial

/**
 * Exception that lists the fields which were missing.
 */
class MissingFieldsException(
    val missingFields: ArrayList<String>,
    message: String?,
    cause: MissingFieldsException?,
) : SerialFormatException(message, cause)
