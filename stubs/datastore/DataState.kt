// Stand-in: DataStore's internal State Data (with its version), as LazyStateHolder names it.
package datastore

abstract class DataState : StoreState()
