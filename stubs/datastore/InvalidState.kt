// Stand-in: DataStore's internal State a state DataStore never expects, as LazyStateHolder names it.
package datastore

abstract class InvalidState : StoreState()
