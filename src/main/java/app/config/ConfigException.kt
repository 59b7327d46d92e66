package app.config

/** The config could not be kept. */
class ConfigException(message: String, cause: Throwable? = null) : Exception(message, cause)
