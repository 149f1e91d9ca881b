// Stand-in for the workbench type RestrictionSite: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.clc.plugins.editors.graphics.cloning;

import com.zalvevio.api.base.bioinformatics.cloning.CutSite;
import com.zalvevio.api.base.bioinformatics.cloning.SequenceEnd;
import com.zalvevio.api.base.bioinformatics.cloning.enzymes.RestrictionEnzyme;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.region.Region;

import java.util.Objects;

/**
 * Where an enzyme (none for a sequence's own end) cuts a sequence. The stand-in enzymes keep no
 * recognition sequence, so the hit lies where the site's overhang starts. Sites sort along the sequence.
 */
public final class RestrictionSite implements Comparable<RestrictionSite> {
    public final Sequence sequence;
    public final CutSite cutSite;
    public final RestrictionEnzyme enzyme;
    public final Hit hit;

    public RestrictionSite(RestrictionEnzyme enzyme, CutSite cutSite, Sequence sequence) {
        this.enzyme = enzyme;
        this.cutSite = cutSite;
        this.sequence = sequence;
        this.hit = new Hit(overhang().getFirstPos().getMin());
    }

    private Region overhang() {
        return cutSite.overhang(0, SequenceEnd.FIVE_PRIME);
    }

    /** By hit position, then by where the overhang ends. */
    public int compareTo(RestrictionSite other) {
        int byHit = Integer.compare(hit.getPos(), other.hit.getPos());
        if (byHit != 0) {
            return byHit;
        }
        return Integer.compare(overhang().getLastPos().getMax(), other.overhang().getLastPos().getMax());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RestrictionSite)) {
            return false;
        }
        RestrictionSite other = (RestrictionSite) o;
        return Objects.equals(sequence, other.sequence) && cutSite.equals(other.cutSite)
                && Objects.equals(enzyme, other.enzyme);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sequence, cutSite, enzyme);
    }

    /** Where the enzyme was found on the sequence. */
    public static final class Hit {
        private final int pos;

        Hit(int pos) {
            this.pos = pos;
        }

        public int getPos() {
            return pos;
        }
    }
}
