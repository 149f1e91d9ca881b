/*
 * Tests PrimerSequence, built from a string or a base array plus a number, and checks its GC
 * clamp, GC fraction over the whole primer or a 3' suffix, dinucleotide repeats and a leading G.
 * It also shows that the melting temperature is computed by the given thermodynamic model on the
 * first call and cached after that.
 */
package com.zalvevio.gene.algorithms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalvevio.api.free.datatypes.bioinformatics.sequence.NucleotideSequence;
import com.zalvevio.api.gene.base.algo.primer.thermodynamics.ThermodynamicModelImpl;

import org.junit.jupiter.api.Test;

class PrimerSequenceTest {

    @Test
    void analysesAPrimerGivenAsAString() {
        PrimerSequence primer = new PrimerSequence("ACGTGC", 5);
        assertTrue(primer.hasGcClamp());
        assertEquals(4 / 6.0, primer.gcFraction(), 1e-12);
        assertEquals(2 / 3.0, primer.gcFractionOfSuffix(3), 1e-12); // TGC
        assertFalse(primer.hasDinucleotideRepeat());
        assertFalse(primer.startsWithG());
    }

    @Test
    void meltingTemperatureIsComputedOnceThenCached() {
        byte[] bases = {2, 1, 0, 3}; // GCAT: 4 + 4 + 2 + 2 = 12
        PrimerSequence primer = new PrimerSequence(bases, 0);
        ThermodynamicModelImpl model = new ThermodynamicModelImpl();
        assertEquals(12.0, primer.meltingTemperature(model, null), 1e-12);
        // gcFraction then reads 3/4, so the primer sees the caller's array as changed, yet the
        // melting temperature below stays 12 from the cache.
        bases[2] = 2; // GCGT would give 14
        assertEquals(3 / 4.0, primer.gcFraction(), 1e-12);
        // A template given on the cached call changes nothing either.
        assertEquals(12.0, primer.meltingTemperature(model, new NucleotideSequence("template")), 1e-12);
    }

    @Test
    void endChecksLookAtTheRightBases() {
        // Ending in A fails the clamp, and so does ending in G after an A, while ACGTGC above has
        // one.
        assertFalse(new PrimerSequence("ACGTGA", 0).hasGcClamp());
        assertFalse(new PrimerSequence("ACGTAG", 0).hasGcClamp());
        assertTrue(new PrimerSequence("GACT", 0).startsWithG());
    }

    @Test
    void suffixFractionCoversTheWholePrimerAtMostAndIsMinusOneBeyond() {
        PrimerSequence primer = new PrimerSequence("ACGTGC", 0);
        // A suffix as long as the primer covers all six bases and gives the whole fraction, 4/6.
        assertEquals(4 / 6.0, primer.gcFractionOfSuffix(6), 1e-12);
        // Asking for seven bases of a six-base primer returns the sentinel -1 rather than
        // throwing.
        assertEquals(-1.0, primer.gcFractionOfSuffix(7), 0);
    }

    @Test
    void dinucleotideRepeatIsFoundUpToTheLastBasesButNotInFourBases() {
        // A four-base primer that is one repeat unit twice does not count, but the same ending
        // after two more bases does.
        assertFalse(new PrimerSequence("ACAC", 0).hasDinucleotideRepeat());
        assertTrue(new PrimerSequence("GTACAC", 0).hasDinucleotideRepeat());
    }
}
