/*
 * Sums weighted penalty terms for a primer tuple. Both public methods walk the tuple's pair
 * values, adding terms for melt-temperature and GC differences plus each pair's pa and pea values.
 * They then walk each primer to add self-annealing, self-end-annealing and secondary-structure
 * terms. penaltyScore scores pairs of different type by their distance from a target temperature
 * gap and skips the difference terms for two TaqMan probes. baseScore applies the difference terms
 * to every pair and adds a fixed term plus a degeneracy term per primer.
 */
package com.zalvevio.gene.algorithms;

import com.zalvevio.api.clc.datatypes.bioinformatics.primer.Primer;
import com.zalvevio.api.clc.datatypes.bioinformatics.primer.PrimerPairValue;
import com.zalvevio.api.clc.datatypes.bioinformatics.primer.PrimerTuple;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.alphabet.Alphabet;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.alphabet.AlphabetTools;

import java.util.Iterator;

public class PrimerPenalties {

  /**
   * Shared weights for every term in both methods; gcWeight and meltTempWeight are the largest, so
   * GC and melt differences dominate same-type pairs.
   */
  private static double paWeight = 1.,peaWeight = 1.5,secondaryStructureWeight = 1.,gcWeight = 5,meltTempWeight = 4;
  private static double  selfAnnealWeight = 1.,selfEndAnnealWeight = 1.5,mismatchWeight = 4.;
  private static double dimerWeight = 1.;
  private static Alphabet dnaAlphabet = AlphabetTools.getDnaAlphabet();

  public static double penaltyScore(PrimerTuple tuple, double temperatureTarget) {
    double res = 0.;
    for (Iterator iterator = tuple.getPrimerPairValueIterator(); iterator.hasNext(); ) {
      PrimerPairValue pv = (PrimerPairValue) iterator.next();
      Primer p1 = tuple.get(pv.getI());
      Primer p2 = tuple.get(pv.getJ());

      // a pair of two TaqMan probes only contributes the annealing terms
      boolean bothTaqman = p1.getType().equals(Primer.TYPE_TAQMAN) && p2.getType().equals(Primer.TYPE_TAQMAN);
      if (!bothTaqman) {
        if (!p1.getType().equals(p2.getType())) {
          // A pair of different type is penalised by how far its melt gap is from
          // temperatureTarget, e.g. target 10 with melts 60 and 55 gives a gap of 5 and adds
          // 4*|10-5| = 20.
          res += mismatchWeight*Math.abs(temperatureTarget - Math.abs(p1.getMeltTemp() - p2.getMeltTemp()));
        }
        else {
          // A same-type pair adds its weighted differences, e.g. melts 60 and 58 with GC 0.5 and
          // 0.4 add 4*2 + 5*0.1 = 8.5.
          res = res + meltTempWeight*Math.abs(p1.getMeltTemp() - p2.getMeltTemp()) + gcWeight*(Math.abs(p1.getGcContent() - p2.getGcContent()));
        }
      }

      res += paWeight*pv.getPa();
      res += peaWeight*pv.getPea();
    }
    for (Iterator iterator = tuple.getPrimers().iterator(); iterator.hasNext(); ) {
      Primer primer = (Primer) iterator.next();
      res += selfAnnealWeight*primer.getSelfAnneal();
      res += selfEndAnnealWeight*primer.getSelfEndAnneal();
      res += secondaryStructureWeight*primer.getSecondaryStructureScore();
    }
    return res;

  }


  public static double baseScore(PrimerTuple tuple) {
    double res = 0.;
    Iterator pairs = tuple.getPrimerPairValueIterator();
    // The first iterator is only tested for null; the loop asks the tuple for a fresh one.
    if (pairs != null) {
      for (Iterator iterator = tuple.getPrimerPairValueIterator(); iterator.hasNext(); ) {
        PrimerPairValue pv = (PrimerPairValue) iterator.next();
        Primer p1 = tuple.get(pv.getI());
        Primer p2 = tuple.get(pv.getJ());
        res = res + meltTempWeight*Math.abs(p1.getMeltTemp() - p2.getMeltTemp()) + gcWeight*(Math.abs(p1.getGcContent() - p2.getGcContent())) + paWeight*pv.getPa() + peaWeight*pv.getPea();
      }
    }
    for (Iterator iterator = tuple.getPrimers().iterator(); iterator.hasNext(); ) {
      Primer primer = (Primer) iterator.next();
      res += selfAnnealWeight*primer.getSelfAnneal();
      res += selfEndAnnealWeight*primer.getSelfEndAnneal();
      res += secondaryStructureWeight*primer.getSecondaryStructureScore();
      // Each primer adds a constant 5 on top of its degeneracy penalty, both scaled by
      // dimerWeight.
      res += dimerWeight*(5. + degeneracyPenalty(primer));
    }
    return res;
  }

  /**
   * Multiplies, over every symbol, how many DNA residues it can stand for, giving the number of
   * plain sequences the primer expands to; a primer without ambiguous symbols gives 1 and no
   * penalty.
   */
  private static double degeneracyPenalty(Primer primer) {
    double degeneracy = 1;
    byte[] symbols = primer.getSymbols();
    for (int i = 0; i < symbols.length; i++) {
      degeneracy *= dnaAlphabet.getResidues(symbols[i]).size();
    }
     if (degeneracy > 1) {
      // 3*ln(d^3) equals 9*ln(d), e.g. two two-way symbols give d = 4 and about 12.48.
      return 3.*Math.log(Math.pow(degeneracy,3.));
    }
    else {
      return 0.;
    }
  }
}
