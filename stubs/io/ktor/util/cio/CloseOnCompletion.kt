// Stand-in: ktor-utils' outlined close-on-completion lambda (the resource is closed), as SwitchLambda imports it.
package io.ktor.util.cio

import core.Resource

fun closeOnCompletion(resource: Resource, cause: Throwable?) {
    resource.close()
}
