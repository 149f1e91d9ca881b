// Stand-in for the workbench type CutSite: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.base.bioinformatics.cloning;

import com.zalvevio.api.free.datatypes.bioinformatics.sequence.region.Region;

/**
 * A cut of both strands: the top-strand and the bottom-strand cut positions (between residues) on a
 * sequence of the given length. The overhang is the region between the two cuts. At the 5' end of a
 * fragment the strand cut first keeps the overhang, at its 3' end the strand cut last; a blunt cut
 * has an empty overhang on no strand.
 */
public final class CutSite implements Cutting {
    final int topCut;
    final int bottomCut;
    final int sequenceLength;

    public CutSite(int topCut, int bottomCut, int sequenceLength) {
        this.topCut = topCut;
        this.bottomCut = bottomCut;
        this.sequenceLength = sequenceLength;
    }

    /** Where the overhang starts. */
    int overhangStart() {
        return Math.min(topCut, bottomCut);
    }

    /** Where the overhang ends. */
    int overhangEnd() {
        return Math.max(topCut, bottomCut);
    }

    public int cutSiteCount() {
        return 1;
    }

    public CutSite cutSite(int index) {
        if (index != 0) {
            throw new IndexOutOfBoundsException(index);
        }
        return this;
    }

    public Region overhang(int index, SequenceEnd end) {
        cutSite(index);
        Region.Strand strand;
        if (topCut == bottomCut) {
            strand = Region.STRAND_UNDEFINED;
        } else if ((topCut < bottomCut) == (end == SequenceEnd.FIVE_PRIME)) {
            strand = Region.STRAND_PLUS;
        } else {
            strand = Region.STRAND_MINUS;
        }
        return new Region(overhangStart(), overhangEnd(), strand);
    }

    /** The only fragment: from the end of the overhang round the circle to its start. */
    public Fragment circularFragment(FragmentId id) {
        cutSite(id.cut);
        return new Fragment(overhangEnd(), overhangStart(), sequenceLength, true);
    }

    /** The bottom strand becomes the top strand: positions are mirrored and the two cuts swap. */
    public CutSite reverseComplement() {
        return new CutSite(sequenceLength - bottomCut, sequenceLength - topCut, sequenceLength);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CutSite)) {
            return false;
        }
        CutSite other = (CutSite) o;
        return topCut == other.topCut && bottomCut == other.bottomCut && sequenceLength == other.sequenceLength;
    }

    @Override
    public int hashCode() {
        return (topCut * 31 + bottomCut) * 31 + sequenceLength;
    }
}
