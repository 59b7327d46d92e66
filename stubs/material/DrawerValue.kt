// Stand-in: Compose material3's DrawerValue, as ActionLambda names it.
package material

enum class DrawerValue { Open }
