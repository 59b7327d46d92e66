// Stand-in: Compose material3's menu divider sizes in dp, as DispatchFunction3 names them.
package menustyle

object MenuDimensions {
    const val dividerPadding: Float = 8f
    const val dividerThickness: Float = 1f
}
