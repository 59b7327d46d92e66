// Stand-in: androidx.collection's ScatterSet under the name SwitchedTask kind 10 uses (the same stand-in as ObjectSet).
package collection

typealias HashedSet = ObjectSet
