/*
 * Contract for computing the start and end bounds of the part of a sequence to keep, as
 * QualityTrimRegionFinder does.
 */
package com.zalvevio.gene.algorithms;

import com.zalvevio.api.base.math.misc.DoubleInt;
import com.zalvevio.api.base.persistence.PersistenceException;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;

public interface TrimRegionFinder {
    public com.zalvevio.api.base.math.misc.DoubleInt findTrimRegion(Sequence s) throws PersistenceException;
}
