// Stand-in: foundation text's selection Handle (cursor, selection start, selection end) under the name SwitchedTask uses.
package app.sync

enum class CurrentFocus { Query, Position, Search }
