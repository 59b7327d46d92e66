// Stand-in: Compose ui's PointerInputScope, as the decompiled app.sync gesture jobs name it.
package pointer

interface InputScope
