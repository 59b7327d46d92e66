// Stand-in: DataStore's internal State Final, as LazyStateHolder names it.
package datastore

abstract class ClosedState : StoreState()
