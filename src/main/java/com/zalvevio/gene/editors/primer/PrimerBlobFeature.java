package com.zalvevio.gene.editors.primer;

import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;

/** A primer feature drawn as one dot per primer. */
public interface PrimerBlobFeature extends PrimerFeature {
    boolean isVisible();

    boolean isForwardPrimer(Sequence sequence, int position, int length);
}
