// Stand-in: Compose foundation's selection Handle enum, as the decompiled app.sync lambdas name it.
package app.sync

enum class StatusRowUpdate { Cursor }
