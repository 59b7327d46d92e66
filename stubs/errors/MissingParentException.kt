// Stand-in: the atomic writer's missing-folder error, as TypedHolder names it.
package errors

class MissingParentException(message: String) : java.io.IOException(message)
