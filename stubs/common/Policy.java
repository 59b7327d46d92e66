// Stand-in: OkHttp's connection policy type that the decompiled ConnectionTracker returns.
package common;

public class Policy {
}
