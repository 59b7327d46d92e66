// Stand-in: profileinstaller's DiagnosticsCallback, as TypedHolder implements it.
package profile

interface Reader {
    fun logCompressed()

    fun onInstallResult(code: Int, throwable: Exception?)
}
