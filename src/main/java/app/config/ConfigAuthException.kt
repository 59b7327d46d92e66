package app.config

/** No session to fetch a config with. */
class ConfigAuthException : Exception("not signed in")
