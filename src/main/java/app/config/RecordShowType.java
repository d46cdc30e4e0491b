/*
 * Immutable pair of a record type and a count, with value equality over both fields.
 */
package app.config;

import app.report.RecordType;

public final class RecordShowType {
    public final RecordType type;
    public final int count;

    public RecordShowType(RecordType type, int count) {
        this.type = type;
        this.count = count;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof RecordShowType) {
                RecordShowType other = (RecordShowType) o;
                if (type == other.type && count == other.count) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // subType 恒为空串，其哈希为 0
        int result = type.hashCode() * 961;
        // With type hash h and count c this gives 961*h + c, which equals (h*31 + 0)*31 + c for
        // the empty subType; for example, h=2 and c=5 give 1927.
        return Integer.hashCode(count) + result;
    }

    @Override
    public final String toString() {
        return "RecordShowType(type=" + type + ", subType=, count=" + count + ")";
    }
}
