/*
 * Holds one installed app's package name, label and system flag.
 */
package app.diagnostics

data class InstalledApp(val packageName: String, val label: String, val isSystem: Boolean)
