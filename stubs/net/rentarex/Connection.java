// Stand-in: OkHttp 5's internal RealConnection, as the decompiled net.rentarex classes name it.
package net.rentarex;

public class Connection {
}
