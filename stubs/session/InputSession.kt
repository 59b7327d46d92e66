// Stand-in: Compose ui-text's TextInputSession, as ActionLambda names it.
package session

interface InputSession
