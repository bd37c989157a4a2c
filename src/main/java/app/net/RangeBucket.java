/*
 * Immutable value holding a name, two bounds, a percent and a count, with equality, hashing and
 * string form built from all five fields.
 */
package app.net;

import app.base.ObjectUtil;
import app.text.ToStringBuilder;

import java.util.Arrays;

public final class RangeBucket {
    public final String name;
    public final double minBound;
    public final double maxBound;
    public final double percent;
    public final int count;

    public RangeBucket(String name, double minBound, double maxBound, double percent, int count) {
        this.name = name;
        this.minBound = minBound;
        this.maxBound = maxBound;
        this.percent = percent;
        this.count = count;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof RangeBucket) {
            RangeBucket rangeBucket = (RangeBucket) obj;
            boolean sameName = ObjectUtil.equal(this.name, rangeBucket.name);
            // The bounds compare with ==, so a NaN bound never matches and 0.0 equals -0.0.
            // Percent uses Double.compare, where NaN matches NaN and 0.0 differs from -0.0.
            boolean sameMax = this.maxBound == rangeBucket.maxBound;
            boolean sameMin = this.minBound == rangeBucket.minBound;
            boolean sameCount = this.count == rangeBucket.count;
            boolean samePercent = Double.compare(this.percent, rangeBucket.percent) == 0;
            return sameName && sameMax && sameMin && sameCount && samePercent;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each double is boxed, so it contributes Double.hashCode, in the order name, max, min,
        // percent, count.
        return Arrays.hashCode(new Object[]{this.name, Double.valueOf(this.maxBound), Double.valueOf(this.minBound), Double.valueOf(this.percent), Integer.valueOf(this.count)});
    }

    @Override
    public final String toString() {
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.add("name", this.name);
        builder.add("minBound", this.minBound);
        builder.add("maxBound", this.maxBound);
        builder.add("percent", this.percent);
        builder.add("count", this.count);
        return builder.toString();
    }
}
