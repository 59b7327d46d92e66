// Stand-in: Compose ui's SessionMutex session (the running job and its value) as the copied runner names it.
package app.state

import kotlinx.coroutines.Job

class Vector(val job: Job, val value: Any?)
