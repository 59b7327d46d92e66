// Stand-in: the atomic writer's failed-write error, as TypedHolder names it.
package errors

class RenameException(message: String) : java.io.IOException(message)
