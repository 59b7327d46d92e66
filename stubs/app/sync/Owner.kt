// Stand-in: the press callbacks RefreshLoop (a library pointer loop) tells when a press begins and ends.
package app.sync

interface Owner {
    fun begin()

    fun end()
}
