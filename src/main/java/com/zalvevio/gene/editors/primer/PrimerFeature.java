package com.zalvevio.gene.editors.primer;

import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;

/** A property of the primers shown in the primer editor. */
public interface PrimerFeature {
    boolean isValid();

    String getLabel();

    /** 1 when the primer of the length at the position is scored, else 0. */
    int getState(Sequence sequence, int position, int length);
}
