package app.config

import java.io.File

/** A sing-box config kept in [file]; [profile] names its server, [version] counts the configs issued. */
data class ConfigSnapshot(val file: File, val profile: String?, val version: Int)
