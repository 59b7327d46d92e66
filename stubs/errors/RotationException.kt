// Stand-in: the atomic writer's failed-rename error, as TypedHolder names it.
package errors

class RotationException(message: String) : java.io.IOException(message)
