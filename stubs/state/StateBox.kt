// Stand-in: a Compose state holder TypedHolder only casts to.
package state

interface StateBox
