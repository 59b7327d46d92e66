// Stand-in: the value a decompiled vector style holds as its content (compared and hashed only).
package app.vector

interface VectorContent
