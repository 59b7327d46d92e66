// Stand-in: Compose ui-text's ImeAction, as ActionLambda names it.
package input

interface InputAction
