// Stand-in: a UI event and the handler that receives it, as SwitchedTask kind 4 dispatches them.
package event

interface Event

class EventSource(@JvmField val handler: (Event) -> Any?)
