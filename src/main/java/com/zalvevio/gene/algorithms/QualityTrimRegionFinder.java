/*
 * Works out which part of a sequence to keep after quality trimming, from its quality scores and a
 * per-base error probability, and returns start and end bounds clipped to the sequence.
 */
package com.zalvevio.gene.algorithms;

import com.zalvevio.api.base.math.misc.DoubleInt;
import com.zalvevio.api.base.persistence.PersistenceException;
import com.zalvevio.api.free.datatypes.ClcPair;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.qualityscores.QualityScores;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.qualityscores.TrimQualityTools;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.trace.TraceDataTools;

public class QualityTrimRegionFinder implements TrimRegionFinder {
    
    /**
     * Every instance replaces this with the constructor argument.
     */
    private double errorProbability = 0.05;
    
    
    public QualityTrimRegionFinder(double pError) {
        errorProbability = pError;
    }

    public com.zalvevio.api.base.math.misc.DoubleInt findTrimRegion(Sequence sequence) throws PersistenceException {
        QualityScores q = TraceDataTools.getQualityScores(sequence);
        // A sequence without quality scores yields null rather than a region.
        if(q==null)
            return null;

        int start = 0;
        int end = sequence.getLength();

        ClcPair trimPair = TrimQualityTools.trim(q.getConfidence(), errorProbability, q.isReverse());
        int trimStart = trimPair.firstInt;
        int trimEnd = trimPair.secondInt;

        if(trimStart>start)
            start = trimStart;
        // A trim end of -1 leaves the end at the full length; e.g. length 500 with trim (20, -1)
        // gives (20, 500).
        if(trimEnd!=-1) {
            if(trimEnd<end) {
                end = trimEnd;
            }
        }
        return new com.zalvevio.api.base.math.misc.DoubleInt(start, end);
    }
}
