/*
 * Immutable snapshot of tunnel traffic: byte totals and rates in each direction plus an isFresh
 * flag. markStale and resetRates derive new snapshots instead of changing one, and equality and
 * hashing cover all five fields, so a changed snapshot never compares equal to the one it came
 * from unless every field matches.
 */
package app.tunnel;

import util.StringHelpers;

public final class TrafficStats {
    public final boolean isFresh;
    public final long rateDownlinkBps;
    public final long rateUplinkBps;
    public final long totalDownlinkBytes;
    public final long totalUplinkBytes;

    /**
     * Empty snapshot: zero totals and rates, not fresh.
     */
    public TrafficStats() {
        this(0L, 0L, 0L, 0L, false);
    }

    public TrafficStats(long totalUplinkBytes, long totalDownlinkBytes, long rateUplinkBps, long rateDownlinkBps, boolean isFresh) {
        this.totalUplinkBytes = totalUplinkBytes;
        this.totalDownlinkBytes = totalDownlinkBytes;
        this.rateUplinkBps = rateUplinkBps;
        this.rateDownlinkBps = rateDownlinkBps;
        this.isFresh = isFresh;
    }

    // Copy of the given snapshot with isFresh cleared.
    public static TrafficStats markStale(TrafficStats trafficStats) {
        long j = trafficStats.totalUplinkBytes;
        long j2 = trafficStats.totalDownlinkBytes;
        long j3 = trafficStats.rateUplinkBps;
        long j4 = trafficStats.rateDownlinkBps;
        return new TrafficStats(j, j2, j3, j4, false);
    }

    // Copy of the given snapshot that keeps the totals and zeroes the rates.
    public static TrafficStats resetRates(TrafficStats trafficStats) {
        // Both copies have isFresh false. Example: totals 500 and 900 with rates 10 and 20 become
        // totals 500 and 900 with rates 0 and 0.
        return new TrafficStats(trafficStats.totalUplinkBytes, trafficStats.totalDownlinkBytes, 0L, 0L, false);
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof TrafficStats)) {
                return false;
            }
            TrafficStats trafficStats = (TrafficStats) obj;
            if (this.totalUplinkBytes != trafficStats.totalUplinkBytes || this.totalDownlinkBytes != trafficStats.totalDownlinkBytes || this.rateUplinkBps != trafficStats.rateUplinkBps || this.rateDownlinkBps != trafficStats.rateDownlinkBps || this.isFresh != trafficStats.isFresh) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Folds every field that equals compares into the hash, so equal snapshots hash alike.
        return Boolean.hashCode(this.isFresh) + StringHelpers.combineHash(this.rateDownlinkBps, StringHelpers.combineHash(this.rateUplinkBps, StringHelpers.combineHash(this.totalDownlinkBytes, Long.hashCode(this.totalUplinkBytes) * 31, 31), 31), 31);
    }

    public final String toString() {
        // The text begins with Snapshot( rather than the class name.
        return "Snapshot(totalUplinkBytes=" + this.totalUplinkBytes + ", totalDownlinkBytes=" + this.totalDownlinkBytes + ", rateUplinkBps=" + this.rateUplinkBps + ", rateDownlinkBps=" + this.rateDownlinkBps + ", isFresh=" + this.isFresh + ")";
    }
}
