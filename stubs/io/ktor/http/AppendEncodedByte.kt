// Stand-in: ktor-http's outlined percent-encoding step ('%' and two upper-case hex digits), as SwitchLambda imports it.
package io.ktor.http

fun appendEncodedByte(builder: StringBuilder, byte: Byte): StringBuilder {
    val value = byte.toInt() and 0xff
    return builder.append('%').append("0123456789ABCDEF"[value shr 4]).append("0123456789ABCDEF"[value and 15])
}
