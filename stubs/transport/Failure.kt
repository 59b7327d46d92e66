// Stand-in: a failure event a transport completion handler queues, as SwitchLambda names it.
package transport

class Failure(val cause: Throwable)
