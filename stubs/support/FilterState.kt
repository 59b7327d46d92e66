// Stand-in: emoji2's TypefaceEmojiRasterizer flags, as TypedHolder's filter sets them.
package support

interface FilterState {
    var flags: Int
}
