/*
 * Exercises FragmentBuilder, which takes restriction sites through setRestrictionSites and returns
 * CutFragments from getFragments. Without kept cut sites it gives pieces between neighbouring
 * sites; with them it gives fragments pairing sites across the stretch outside them. Linear
 * sequences are cut from end to end, with zero-width cuts at 0 and at the length; circular ones
 * are cut between neighbours, one piece wrapping past the origin. The builder refuses sites from
 * another sequence and reuses its list when the same sites come again in any order. When no
 * fragments can be made it reports through getErrorMessage, and the next success clears the
 * message.
 */
package com.zalvevio.gene.editors.cloning;

import static com.zalvevio.gene.editors.cloning.CloningTestData.cut;
import static com.zalvevio.gene.editors.cloning.CloningTestData.sequence;
import static com.zalvevio.gene.editors.cloning.CloningTestData.site;
import static com.zalvevio.gene.editors.cloning.CloningTestData.spans;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalvevio.api.base.bioinformatics.cloning.SequenceEnd;
import com.zalvevio.api.clc.plugins.editors.graphics.cloning.RestrictionSite;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;

import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class FragmentBuilderTest {

    /**
     * Sites go in exactly as given, so callers pass them out of order to show that the builder
     * sorts them itself.
     */
    private static List<CutFragment> fragments(Sequence sequence, boolean keepCutSites, RestrictionSite... sites) {
        FragmentBuilder builder = new FragmentBuilder(sequence);
        builder.setRestrictionSites(List.of(sites));
        return builder.getFragments(keepCutSites);
    }

    /**
     * Selects the fragment on its own sequence, overwriting that sequence's selection, and reads
     * the spans back.
     */
    private static List<String> selected(CutFragment fragment) {
        fragment.selectRegion();
        return spans(fragment.sequence.getSelection().getRegion());
    }

    @Test
    void linearSequenceIsCutFromItsFivePrimeEndThroughEachSiteToItsThreePrimeEnd() {
        Sequence sequence = sequence(30, true);
        RestrictionSite first = site(sequence, 5, 9, "E1");
        RestrictionSite second = site(sequence, 20, 24, "E2");

        List<CutFragment> fragments = fragments(sequence, false, second, first);

        // Two sites give three pieces whose top strands run 0..5, 5..20 and 20..30, each starting
        // where the previous piece's 3' cut starts.
        assertEquals(3, fragments.size());
        assertEquals(cut(sequence, 0, 0), fragments.get(0).cutSiteAt(SequenceEnd.FIVE_PRIME));
        assertEquals(first.cutSite, fragments.get(0).cutSiteAt(SequenceEnd.THREE_PRIME));
        assertEquals(first.cutSite, fragments.get(1).cutSiteAt(SequenceEnd.FIVE_PRIME));
        assertEquals(second.cutSite, fragments.get(1).cutSiteAt(SequenceEnd.THREE_PRIME));
        assertEquals(second.cutSite, fragments.get(2).cutSiteAt(SequenceEnd.FIVE_PRIME));
        assertEquals(cut(sequence, 30, 30), fragments.get(2).cutSiteAt(SequenceEnd.THREE_PRIME));
        // the top strands of the pieces add up to the sequence
        assertEquals(List.of(5, 15, 10), List.of(fragments.get(0).totalLength(), fragments.get(1).totalLength(), fragments.get(2).totalLength()));
    }

    @Test
    void refusesASiteOnAnotherSequence() {
        FragmentBuilder builder = new FragmentBuilder(sequence(30, true));
        // A sequence made alike by the same helper still counts as another sequence.
        List<RestrictionSite> elsewhere = List.of(site(sequence(30, true), 5, 9, "E1"));

        assertThrows(IllegalArgumentException.class, () -> builder.setRestrictionSites(elsewhere));
    }

    @Test
    void theSameSitesAgainKeepTheFragmentsAndOtherSitesRecomputeThem() {
        Sequence sequence = sequence(30, true);
        RestrictionSite first = site(sequence, 5, 9, "E1");
        RestrictionSite second = site(sequence, 20, 24, "E2");
        FragmentBuilder builder = new FragmentBuilder(sequence);
        builder.setRestrictionSites(List.of(first, second));
        List<CutFragment> computed = builder.getFragments(false);

        // Reordering the same sites keeps the very same list object, so the reuse check ignores
        // order.
        builder.setRestrictionSites(List.of(second, first));
        assertSame(computed, builder.getFragments(false));

        // A single site on a linear sequence leaves two pieces.
        builder.setRestrictionSites(List.of(first));
        List<CutFragment> recomputed = builder.getFragments(false);
        assertNotSame(computed, recomputed);
        assertEquals(2, recomputed.size());
    }

    @Test
    void keepingCutSitesOnALinearSequenceGivesOneFragmentFromTheFirstToTheLastSite() {
        Sequence sequence = sequence(30, true);
        RestrictionSite first = site(sequence, 5, 9, "E1");
        RestrictionSite last = site(sequence, 20, 24, "E2");

        // The E3 site in the middle is ignored: keeping cut sites joins only the first and last
        // sites by position, whatever order they came in.
        List<CutFragment> fragments = fragments(sequence, true, last, site(sequence, 12, 16, "E3"), first);
        assertEquals(1, fragments.size());
        CutFragment kept = fragments.get(0);
        assertEquals(first.cutSite, kept.cutSiteAt(SequenceEnd.FIVE_PRIME));
        assertEquals(last.cutSite, kept.cutSiteAt(SequenceEnd.THREE_PRIME));
        // what lies outside the two sites, each site's overhang included
        assertEquals(List.of("0..5", "5..9-", "20..24+", "24..30"), selected(kept));
        // The kept length is 20..30 plus 0..5, so 10 + 5 = 15.
        assertEquals(15, kept.totalLength());

        // With one site, both ends of the kept fragment are that same site.
        CutFragment single = fragments(sequence, true, first).get(0);
        assertEquals(first.cutSite, single.cutSiteAt(SequenceEnd.FIVE_PRIME));
        assertEquals(first.cutSite, single.cutSiteAt(SequenceEnd.THREE_PRIME));

        // With no sites set, the builder gives an empty list and sets an error message.
        FragmentBuilder none = new FragmentBuilder(sequence);
        assertEquals(Collections.emptyList(), none.getFragments(true));
        assertNotNull(none.getErrorMessage());
    }

    @Test
    void aCircularSequenceIsCutBetweenNeighbouringSitesTheLastFragmentWrappingRound() {
        Sequence sequence = sequence(30, false);
        RestrictionSite s0 = site(sequence, 2, 6, "E0");
        RestrictionSite s1 = site(sequence, 12, 16, "E1");
        RestrictionSite s2 = site(sequence, 22, 26, "E2");

        // Three sites on a circle give three pieces, one per pair of neighbours, including the
        // pair from the last site back to the first.
        List<CutFragment> fragments = fragments(sequence, false, s2, s0, s1);

        assertEquals(3, fragments.size());
        assertEquals(List.of("2..6+", "6..12", "12..16-"), selected(fragments.get(0)));
        assertEquals(List.of("12..16+", "16..22", "22..26-"), selected(fragments.get(1)));
        assertEquals(List.of("22..26+", "26..30", "0..2", "2..6-"), selected(fragments.get(2)));
        // The wrapping piece runs 22..30 and then 0..2, so 8 + 2 = 10.
        assertEquals(10, fragments.get(2).totalLength());

        // One site on a circle opens it into a single piece from that site round to itself,
        // covering all 30 residues.
        CutFragment opened = fragments(sequence, false, s1).get(0);
        assertEquals(List.of("12..16+", "16..30", "0..12", "12..16-"), selected(opened));
        assertEquals(30, opened.totalLength());

        FragmentBuilder none = new FragmentBuilder(sequence);
        assertTrue(none.getFragments(false).isEmpty());
        assertNotNull(none.getErrorMessage());
    }

    @Test
    void keepingCutSitesOnACircularSequencePairsTheSitesTheOtherWayRound() {
        Sequence sequence = sequence(30, false);
        RestrictionSite s0 = site(sequence, 2, 6, "E0");
        RestrictionSite s1 = site(sequence, 12, 16, "E1");
        RestrictionSite s2 = site(sequence, 22, 26, "E2");

        FragmentBuilder builder = new FragmentBuilder(sequence);
        builder.setRestrictionSites(List.of(s0, s1, s2));
        // Without kept sites, the first fragment pairs s0 with its neighbour s1; the same builder
        // then answers differently once the flag changes.
        assertEquals(s1.cutSite, builder.getFragments(false).get(0).cutSiteAt(SequenceEnd.THREE_PRIME));
        List<CutFragment> fragments = builder.getFragments(true);

        assertEquals(3, fragments.size());
        CutFragment first = fragments.get(0);
        assertEquals(s0.cutSite, first.cutSiteAt(SequenceEnd.FIVE_PRIME));
        assertEquals(s2.cutSite, first.cutSiteAt(SequenceEnd.THREE_PRIME));
        // the part kept runs from the pair's second site round to its first
        assertEquals(List.of("22..26+", "26..30", "0..2", "2..6-"), selected(first));
        // The other kept fragments select the same stretches as the plain pieces from s1 to s2 and
        // from s0 to s1, in that order.
        assertEquals(List.of("12..16+", "16..22", "22..26-"), selected(fragments.get(1)));
        assertEquals(List.of("2..6+", "6..12", "12..16-"), selected(fragments.get(2)));
    }

    @Test
    void sitesThatCannotPairGiveNoFragmentsAndAnErrorMessage() {
        Sequence sequence = sequence(30, true);
        FragmentBuilder builder = new FragmentBuilder(sequence);
        // The sites 5..9 and 7..11 overlap, so no fragments come back and the message is set.
        builder.setRestrictionSites(List.of(site(sequence, 5, 9, "E1"), site(sequence, 7, 11, "E2")));

        assertTrue(builder.getFragments(false).isEmpty());
        assertNotNull(builder.getErrorMessage());

        // A workable site set afterwards yields fragments again and clears the message, so the
        // message reflects only the latest computation.
        builder.setRestrictionSites(List.of(site(sequence, 5, 9, "E1")));
        assertEquals(2, builder.getFragments(false).size());
        assertNull(builder.getErrorMessage());
    }
}
