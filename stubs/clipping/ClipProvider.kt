// Stand-in: the paint a decompiled GraphicsLayer keeps for its layer (type only).
package clipping

interface ClipProvider
