// Stand-in: Compose foundation's SelectionHandleAnchor, as decompiled app.sync lambdas name it.
package selection

enum class HandleAnchor { Middle }
