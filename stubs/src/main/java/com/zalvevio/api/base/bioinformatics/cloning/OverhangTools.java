// Stand-in for the workbench type OverhangTools: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.base.bioinformatics.cloning;

import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.interval.Interval;

/** The ends of a linear sequence as cut sites. The stand-in sequences keep no sticky ends, so both are blunt. */
public class OverhangTools {
    /** The sequence's own cut site at that end: before its first residue or after its last one. */
    public static CutSite getOverhangCutSite(Sequence sequence, SequenceEnd end) {
        int position = end == SequenceEnd.FIVE_PRIME ? 0 : sequence.getLength();
        return new CutSite(position, position, sequence.getLength());
    }

    /** The overhang of the sequence's own cut site at that end. */
    public static Interval getOverhangInterval(Sequence sequence, SequenceEnd end) {
        return getOverhangCutSite(sequence, end).overhang(0, end).getIntervalAt(0);
    }
}
