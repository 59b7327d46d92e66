// Stand-in: the synthetic marker parameter of ActionLambda's wrapping constructor (never passed a value).
package app.sync

class TraverseMarker private constructor()
