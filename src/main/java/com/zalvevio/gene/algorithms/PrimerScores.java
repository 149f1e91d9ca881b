/*
 * Turns a primer tuple into a percentage score. Each public method adds normalised terms, mostly a
 * difference or value divided by its reference limit, to a running sum. It counts how many terms
 * went in and returns 100 minus 100 times their mean, so a term at its limit contributes a ratio
 * of 1. Pair terms come from the tuple's pair values and per-primer terms from its primer list.
 * The variants differ in how they score pairs of different type, pairs of two TYPE_TAQMAN primers
 * and positions, and in whether they add a degeneracy term. Every variant fills in a pair's pea
 * through AnnealingTools while it is still -1, so scoring writes to the tuple's pair data.
 */
package com.zalvevio.gene.algorithms;

import com.zalvevio.api.clc.datatypes.bioinformatics.primer.Primer;
import com.zalvevio.api.clc.datatypes.bioinformatics.primer.PrimerPairValue;
import com.zalvevio.api.clc.datatypes.bioinformatics.primer.PrimerTuple;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.alphabet.Alphabet;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.alphabet.AlphabetTools;
import com.zalvevio.api.gene.base.algo.primer.AnnealingTools;

import java.util.Iterator;

public class PrimerScores {

  private static Alphabet dnaAlphabet = AlphabetTools.getDnaAlphabet();

  /**
   * Same-type pairs add melt and GC differences over meltDiff and gcDiff as two terms, while other
   * pairs add one term for their melt gap's distance from mismatchTarget over meltDiffRef; if the
   * terms sum to 3 over 12 counted terms, the result is 100 - 100*0.25 = 75.
   */
  public static double pairwisePercentScore(PrimerTuple tuple,int meltDiff,int gcDiff,int pa,int pea,int selfAnneal,int selfEndAnneal,int secondaryScore,double mismatchTarget,double meltDiffRef) {
    double res = 0.;
    int count = 0;
    boolean sameType = false;
    for (Iterator iterator = tuple.getPrimerPairValueIterator(); iterator.hasNext(); ) {
      PrimerPairValue pv = (PrimerPairValue) iterator.next();
      Primer p1 = tuple.get(pv.getI());
      Primer p2 = tuple.get(pv.getJ());

      sameType = p1.getType().equals(p2.getType());
      if (sameType) {
        // meltDiff and gcDiff are divided directly rather than through ratioOrZero, so callers
        // must pass nonzero values.
        res = res + Math.abs((p1.getMeltTemp() - p2.getMeltTemp()) / meltDiff) + Math.abs(p1.getGcContent() - p2.getGcContent()) / gcDiff;
        count = count + 2;
      }
      else {
        res += Math.abs(((mismatchTarget - Math.abs(p1.getMeltTemp() - p2.getMeltTemp())) / meltDiffRef));
        count++;
      }
      res += (ratioOrZero(pv.getPa(),pa));
      // -1 marks a pea not yet computed; the value is stored on the pair, so later calls skip the
      // computation.
      if (pv.getPea()==-1) {
        pv.setPea(AnnealingTools.peaSimple(p1.getSymbols(),p2.getSymbols()));
      }
      res += (ratioOrZero(pv.getPea(),pea));
      count = count + 2;
    }

    for (Iterator iterator = tuple.getPrimers().iterator(); iterator.hasNext(); ) {
      Primer primer = (Primer) iterator.next();
      res = res + ratioOrZero(primer.getSelfAnneal(),selfAnneal) + ratioOrZero(primer.getSelfEndAnneal(),selfEndAnneal) + ratioOrZero(primer.getSecondaryStructureScore(),secondaryScore);
      count = count + 3;
    }
    // An empty tuple leaves count at 0, and the 0./0 division yields NaN.
    return 100.-100.*(res/count);
  }

  /**
   * Extends pairwisePercentScore with a span term per same-type pair and one tuple-wide overlap
   * term fed by pairs of different type on the same strand; here per-primer terms are summed
   * first.
   */
  public static double positionalPercentScore(PrimerTuple tuple,int meltDiff,int gcDiff,int pa,int pea,int selfAnneal,int selfEndAnneal,int secondaryScore,double mismatchTarget,double meltDiffRef,int lengthDiff, int maxOverlap) {
    double res = 0.;
    int count = 0;
    boolean sameType = false;
    for (Iterator iterator = tuple.getPrimers().iterator(); iterator.hasNext(); ) {
      Primer primer = (Primer) iterator.next();
      res = res + ratioOrZero(primer.getSelfAnneal(),selfAnneal) + ratioOrZero(primer.getSelfEndAnneal(),selfEndAnneal) + ratioOrZero(primer.getSecondaryStructureScore(),secondaryScore);
      count = count + 3;
    }
    int overlap = 0;
    for (Iterator iterator = tuple.getPrimerPairValueIterator(); iterator.hasNext(); ) {
      PrimerPairValue pv = (PrimerPairValue) iterator.next();
      Primer p1 = tuple.get(pv.getI());
      Primer p2 = tuple.get(pv.getJ());

      sameType = p1.getType().equals(p2.getType());
      if (sameType) {
        res = res + Math.abs((p1.getMeltTemp() - p2.getMeltTemp()) / meltDiff) + Math.abs(p1.getGcContent() - p2.getGcContent()) / gcDiff;
        if (p1.isForward()) {
          // Span from the forward primer's start to its partner's end over lengthDiff, with the
          // ends swapped when p1 is reverse, e.g. start 100, end 250 and lengthDiff 300 add 0.5.
          res += (p2.getEndPostition() - p1.getStartPosition()) / ((double) lengthDiff);
        }
        else {
          res += (p1.getEndPostition() - p2.getStartPosition()) / ((double) lengthDiff);
        }
        count = count + 3;
      }
      else {
        res += Math.abs(((mismatchTarget-Math.abs(p1.getMeltTemp() - p2.getMeltTemp())) / meltDiffRef));
        count++;
        // Only pairs on the same strand feed overlap, and the subtraction order depends on whether
        // p1 is of TYPE_TAQMAN; overlap keeps the largest result and starts at 0, so negative gaps
        // never count.
        if (p1.isForward() && p2.isForward()) {
          if (p1.getType().equals(Primer.TYPE_TAQMAN)) {
            overlap = Math.max(overlap,p1.getStartPosition()-p2.getEndPostition());
          }
          else {
            overlap = Math.max(overlap,p2.getStartPosition()-p1.getEndPostition());
          }
        }
        else if (!p1.isForward() && !p2.isForward()) {
          if (p1.getType().equals(Primer.TYPE_TAQMAN)) {
            overlap = Math.max(overlap,p2.getStartPosition()-p1.getEndPostition());
          }
          else {
            overlap = Math.max(overlap,p1.getStartPosition()-p2.getEndPostition());
          }
        }
      }

      res += ratioOrZero(pv.getPa(),pa);
      if (pv.getPea()==-1) {
        pv.setPea(AnnealingTools.peaSimple(p1.getSymbols(),p2.getSymbols()));
      }
      res += ratioOrZero(pv.getPea(),pea);
      count = count + 2;
    }
    // The overlap is a single term for the whole tuple, counted once however many pairs fed it.
    res += ratioOrZero(overlap,maxOverlap);
    count++;
    return 100.-100.*(res/count);
  }

  /**
   * Matches positionalPercentScore, except that two TYPE_TAQMAN primers get one term for their
   * melt gap's distance from allowedTaqManMismatchTemp in place of the melt, GC and span terms.
   */
  public static double dualThresholdPercentScore(PrimerTuple tuple,int meltDiff,int gcDiff,int pa,int pea,int selfAnneal,int selfEndAnneal,int secondaryScore,double allowedMismatchTemp,double meltDiffRef,int lengthDiff, int maxOverlap, double allowedTaqManMismatchTemp) {
    double res = 0.;
    int count = 0;
    boolean sameType = false;
    for (Iterator iterator = tuple.getPrimers().iterator(); iterator.hasNext(); ) {
      Primer primer = (Primer) iterator.next();
      res = res + ratioOrZero(primer.getSelfAnneal(),selfAnneal) + ratioOrZero(primer.getSelfEndAnneal(),selfEndAnneal) + ratioOrZero(primer.getSecondaryStructureScore(),secondaryScore);
      count = count + 3;
    }
    int overlap = 0;
    for (Iterator iterator = tuple.getPrimerPairValueIterator(); iterator.hasNext(); ) {
      PrimerPairValue pv = (PrimerPairValue) iterator.next();
      Primer p1 = tuple.get(pv.getI());
      Primer p2 = tuple.get(pv.getJ());

      sameType = p1.getType().equals(p2.getType());
      if (!sameType) {
        res += Math.abs(((allowedMismatchTemp-Math.abs(p1.getMeltTemp() - p2.getMeltTemp())) / meltDiffRef));
        count++;
        if (p1.isForward() && p2.isForward()) {
          if (p1.getType().equals(Primer.TYPE_TAQMAN)) {
            overlap = Math.max(overlap,p1.getStartPosition()-p2.getEndPostition());
          }
          else {
            overlap = Math.max(overlap,p2.getStartPosition()-p1.getEndPostition());
          }
        }
        else if (!p1.isForward() && !p2.isForward()) {
          if (p1.getType().equals(Primer.TYPE_TAQMAN)) {
            overlap = Math.max(overlap,p2.getStartPosition()-p1.getEndPostition());
          }
          else {
            overlap = Math.max(overlap,p1.getStartPosition()-p2.getEndPostition());
          }
        }
      }
      else if (p1.getType().equals(Primer.TYPE_TAQMAN)) {
        // two TaqMan probes are scored against their own allowed temperature difference
        res += Math.abs((allowedTaqManMismatchTemp-Math.abs(p1.getMeltTemp() - p2.getMeltTemp())) / allowedTaqManMismatchTemp);
        // Dividing by the allowed value itself makes equal melts score exactly 1, e.g. allowed 4
        // with melts 60 and 60 gives |4-0|/4 = 1, while melts 60 and 64 give 0.
        count++;
      }
      else {
        res = res + Math.abs((p1.getMeltTemp() - p2.getMeltTemp()) / meltDiff) + Math.abs(p1.getGcContent() - p2.getGcContent()) / gcDiff;
        if (p1.isForward()) {
          res += (p2.getEndPostition() - p1.getStartPosition()) / ((double) lengthDiff);
        }
        else {
          res += (p1.getEndPostition() - p2.getStartPosition()) / ((double) lengthDiff);
        }
        count = count + 3;
      }

      res += ratioOrZero(pv.getPa(),pa);
      if (pv.getPea()==-1) {
        pv.setPea(AnnealingTools.peaSimple(p1.getSymbols(),p2.getSymbols()));
      }
      res += ratioOrZero(pv.getPea(),pea);
      count = count + 2;
    }
    res += ratioOrZero(overlap,maxOverlap);
    count++;
    return 100.-100.*(res/count);
  }

  /**
   * Ignores pair types and positions: every pair adds melt, GC, pa and pea terms, counted as four.
   */
  public static double degeneracyWeightedScore(PrimerTuple tuple,int meltDiff,int gcDiff,int pa,int pea,int selfAnneal,int selfEndAnneal,int secondaryScore, int baseWeight, boolean useDegeneracy) {
    double res = 0.;
    int count = 0;
    // The first iterator is only tested for null; the loop asks the tuple for a fresh one.
    Iterator pairs = tuple.getPrimerPairValueIterator();
    if (pairs != null) {
      for (Iterator iterator = tuple.getPrimerPairValueIterator(); iterator.hasNext(); ) {
        PrimerPairValue pv = (PrimerPairValue) iterator.next();
        Primer p1 = tuple.get(pv.getI());
        Primer p2 = tuple.get(pv.getJ());
        res = res + Math.abs(p1.getMeltTemp()-p2.getMeltTemp())/meltDiff + Math.abs(p1.getGcContent()-p2.getGcContent())/gcDiff;
        res += (ratioOrZero(pv.getPa(),pa));
        if (pv.getPea()==-1) {
          pv.setPea(AnnealingTools.peaSimple(p1.getSymbols(),p2.getSymbols()));
        }
        res += (ratioOrZero(pv.getPea(),pea));
        count = count + 4;
      }
    }
    for (Iterator iterator = tuple.getPrimers().iterator(); iterator.hasNext(); ) {
      Primer primer = (Primer) iterator.next();
      res = res + ratioOrZero(primer.getSelfAnneal(),selfAnneal) + ratioOrZero(primer.getSelfEndAnneal(),selfEndAnneal) + ratioOrZero(primer.getSecondaryStructureScore(),secondaryScore);
      // With useDegeneracy each primer adds a fourth term, which is not capped at 1, so a highly
      // degenerate primer can push the score below 0.
      if (useDegeneracy) {
        res = res + logDegeneracy(primer,baseWeight);
        count++;
      }
      count = count + 3;
    }
    return 100.-100.*(res/count);
  }

  /**
   * Multiplies residue counts per symbol as degeneracyPenalty does, then returns the log to base
   * degeneracyBaseWeight, e.g. base 2 and a four-fold degeneracy give 2.
   */
  private static double logDegeneracy(Primer primer, int degeneracyBaseWeight) {
    double degeneracy = 1;
    byte[] symbols = primer.getSymbols();
    for (int i = 0; i < symbols.length; i++) {
      degeneracy *= dnaAlphabet.getResidues(symbols[i]).size();
    }
    if (degeneracy > 1) {
      return Math.log(degeneracy)/Math.log(degeneracyBaseWeight);
    }
    else {
      return 0.;
    }
  }

  /**
   * A non-positive reference turns its term off by adding 0, yet callers still count that term,
   * which pulls the score toward 100.
   */
  private static double ratioOrZero(double value,double ref) {
    if (ref<=0.)
      return 0.;
    else
      return value/ref;
  }

  public static int checkFlag = 0;
}
