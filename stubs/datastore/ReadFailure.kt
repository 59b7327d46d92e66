// Stand-in: DataStore's internal State ReadException, as LazyStateHolder names it.
package datastore

abstract class ReadFailure : StoreState()
