package com.zalvevio.gene.editors.primer;

import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;

/** A score model whose optimal range depends on the sequence. */
public interface ConditionalScoreModel {
    double getMinScore(Sequence sequence);

    double getMaxScore(Sequence sequence);

    double getLowScore(Sequence sequence);

    double getHighScore(Sequence sequence);
}
