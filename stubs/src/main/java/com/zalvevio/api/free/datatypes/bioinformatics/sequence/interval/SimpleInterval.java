// Stand-in for the workbench type SimpleInterval: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.free.datatypes.bioinformatics.sequence.interval;

import com.zalvevio.api.free.datatypes.bioinformatics.sequence.position.SimplePosition;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.region.Region;

public class SimpleInterval implements Interval {
    private final SimplePosition first;
    private final SimplePosition last;
    private final Region.Strand strand;

    public SimpleInterval(SimplePosition first, SimplePosition last, Region.Strand strand) {
        this.first = first;
        this.last = last;
        this.strand = strand;
    }

    public SimpleInterval(SimplePosition first, SimplePosition last) {
        this(first, last, Region.Strand.UNDEFINED);
    }

    public SimpleInterval(int start, int end, Region.Strand strand) {
        this(SimplePosition.valueOf(start), SimplePosition.valueOf(end), strand);
    }

    public SimplePosition getFirstPos() {
        return first;
    }

    public SimplePosition getLastPos() {
        return last;
    }

    public Region.Strand getStrand() {
        return strand;
    }

    public int getMaxLength() {
        return last.getMax() - first.getMin();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Interval)) {
            return false;
        }
        Interval other = (Interval) o;
        return first.equals(other.getFirstPos()) && last.equals(other.getLastPos()) && strand == other.getStrand();
    }

    @Override
    public int hashCode() {
        return (first.hashCode() * 31 + last.hashCode()) * 31 + strand.hashCode();
    }

    @Override
    public String toString() {
        return first.getMin() + ".." + last.getMax() + " " + strand;
    }
}
