// Stand-in: Compose foundation's KeyboardActionRunner, as ActionLambda names it.
package keyboard

import input.InputAction

interface ActionRunner {
    fun runAction(action: InputAction)
}
