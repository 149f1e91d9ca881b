package com.zalvevio.gene.editors.primer;

import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.region.Region;

/**
 * Tells on which strands a primer of a length at a position lies inside the sequence's selection:
 * a selection on the plus strand takes forward primers (residues position..position+length), one
 * on the minus strand reverse primers (position+1-length..position+1), an undefined one both.
 */
public class StrandProvider {
    public StrandProvider(PrimerEditor editor) {
    }

    /** The number of strands (0, 1 or 2) on which the primer lies inside the selection. */
    public int getStrand(Sequence sequence, int position, int length) {
        return (isForward(sequence, position, length) ? 1 : 0) + (isReverse(sequence, position, length) ? 1 : 0);
    }

    /** Whether the forward primer at the position lies inside the selection. */
    public boolean isForward(Sequence sequence, int position, int length) {
        return forwardInside(sequence, position, length);
    }

    static boolean forwardInside(Sequence sequence, int position, int length) {
        return inside(sequence, Region.STRAND_MINUS, position, position + length);
    }

    private boolean isReverse(Sequence sequence, int position, int length) {
        return inside(sequence, Region.STRAND_PLUS, position + 1 - length, position + 1);
    }

    private static boolean inside(Sequence sequence, Region.Strand otherStrand, int start, int end) {
        Region selection = sequence.getSelection().getRegion();
        return selection != null && selection.getStrand() != otherStrand
                && start >= selection.getFirstPos().getMin() && end <= selection.getLastPos().getMax();
    }
}
