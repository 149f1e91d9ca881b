// Stand-in for the workbench type CutSitePair: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.base.bioinformatics.cloning;

import com.zalvevio.api.free.datatypes.bioinformatics.sequence.region.Region;

/**
 * Two cut sites bounding a fragment, from the first to the second. With read-through the fragment
 * may run round the origin of a circular sequence.
 */
public final class CutSitePair implements Cutting {
    private final CutSite first;
    private final CutSite second;
    private final boolean readThrough;

    public CutSitePair(CutSite first, CutSite second, boolean readThrough) {
        this.first = first;
        this.second = second;
        this.readThrough = readThrough;
    }

    /**
     * Whether the two sites can bound a fragment: their overhangs must not overlap, and without
     * read-through the first must come before the second.
     */
    public static boolean isValid(CutSite first, CutSite second, boolean readThrough) {
        boolean inOrder = first.overhangEnd() <= second.overhangStart();
        boolean reversed = second.overhangEnd() <= first.overhangStart();
        return inOrder || (readThrough && reversed);
    }

    public int cutSiteCount() {
        return 2;
    }

    public CutSite cutSite(int index) {
        if (index == 0) {
            return first;
        }
        if (index == 1) {
            return second;
        }
        throw new IndexOutOfBoundsException(index);
    }

    public Region overhang(int index, SequenceEnd end) {
        return cutSite(index).overhang(0, end);
    }

    /** From the end of cut {@code id}'s overhang to the start of the other cut's, round the origin if it must. */
    public Fragment circularFragment(FragmentId id) {
        CutSite from = cutSite(id.cut);
        CutSite to = cutSite(1 - id.cut);
        int start = from.overhangEnd();
        int end = to.overhangStart();
        return new Fragment(start, end, from.sequenceLength, end < start);
    }

    /** On the reverse complement the second site comes first. */
    public CutSitePair reverseComplement() {
        return new CutSitePair(second.reverseComplement(), first.reverseComplement(), readThrough);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CutSitePair)) {
            return false;
        }
        CutSitePair other = (CutSitePair) o;
        return first.equals(other.first) && second.equals(other.second) && readThrough == other.readThrough;
    }

    @Override
    public int hashCode() {
        return (first.hashCode() * 31 + second.hashCode()) * 31 + (readThrough ? 1 : 0);
    }
}
