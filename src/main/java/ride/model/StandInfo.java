/*
 * Immutable holder for a stand's name and its current and total queue values, all kept as strings
 * without parsing or range checks.
 */
package ride.model;

public final class StandInfo {
    public final String standName;
    public final String queueCurrent;
    public final String queueTotal;

    public StandInfo(String standName, String queueCurrent, String queueTotal) {
        this.standName = standName;
        this.queueCurrent = queueCurrent;
        this.queueTotal = queueTotal;
    }

    @Override
    public boolean equals(Object obj) {
        return false;
    }

    @Override
    public int hashCode() {
        // A null field counts as 0, and each step multiplies the running result by 31. Only
        // queueTotal set gives exactly queueTotal.hashCode().
        int result = standName != null ? standName.hashCode() : 0;
        result = 31 * result + (queueCurrent != null ? queueCurrent.hashCode() : 0);
        result = 31 * result + (queueTotal != null ? queueTotal.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "StandInfo(standName=" + standName + ", queueCurrent=" + queueCurrent + ", queueTotal=" + queueTotal + ")";
    }
}
