/*
 * Computes the stretch of a sequence to keep. It reads the sequence's quality scores, gets cut
 * positions for the configured error rate from TrimQualityTools.trim, and narrows the full length
 * to them. The static PrimerFilterAlgorithm.alternateFlow flag, shared with the wizard step, turns
 * this into an all-or-nothing result.
 */
package com.zalvevio.gene.algorithms;

import com.zalvevio.api.base.math.misc.DoubleInt;
import com.zalvevio.api.base.persistence.PersistenceException;
import com.zalvevio.api.free.datatypes.ClcPair;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.qualityscores.QualityScores;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.qualityscores.TrimQualityTools;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.trace.TraceDataTools;

public class ErrorRateTrimmer implements SequenceTrimmer {
  /**
   * The only constructor assigns this, so the initial value is always replaced.
   */
  private double errorRate = 0.05;

  public ErrorRateTrimmer(double errorRate) {
    this.errorRate = errorRate;
  }

  public DoubleInt getTrimRange(Sequence sequence) throws PersistenceException {
    boolean alternate = PrimerFilterAlgorithm.alternateFlow;
    int start = 0;
    QualityScores qualityScores = TraceDataTools.getQualityScores(sequence);
    if(qualityScores == null)
      return null;
    int end = sequence.getLength();
    ClcPair pair = TrimQualityTools.trim(qualityScores.getConfidence(), errorRate, qualityScores.isReverse());
    int first = pair.firstInt;
    int second = pair.secondInt;
    // In the alternate flow, a left cut of 0 empties the range; any other result keeps the whole
    // sequence.
    if(alternate)
      return first == 0 ? new DoubleInt(0, 0) : new DoubleInt(start, end);
    if(first > start)
      start = first;
    // -1 means no trim position was found on that side
    if(second != -1 && second < end)
      end = second;
    // If neither side finds a cut, the result is the empty range (0, 0), not the whole sequence.
    // For example, on length 100 a pair (10, 80) gives (10, 80), and (-1, 80) gives (0, 80).
    if(first == -1 && second == -1)
      return new DoubleInt(0, 0);
    return new DoubleInt(start, end);
  }
}
