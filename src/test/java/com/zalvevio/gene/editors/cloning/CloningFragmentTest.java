/*
 * Tests CloningFragment as built from two cut sites or one, on linear and circular 30-base
 * sequences from CloningTestData. selectFragment's region is turned into "from..to" strings with a
 * strand mark. The tests check those strings, the total length, the cut site at each end and the
 * reverse complement. Overhang intervals carry a strand mark and the body between them carries
 * none.
 */
package com.zalvevio.gene.editors.cloning;

import static com.zalvevio.gene.editors.cloning.CloningTestData.cut;
import static com.zalvevio.gene.editors.cloning.CloningTestData.sequence;
import static com.zalvevio.gene.editors.cloning.CloningTestData.spans;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.zalvevio.api.base.bioinformatics.cloning.CutSite;
import com.zalvevio.api.base.bioinformatics.cloning.CutSitePair;
import com.zalvevio.api.base.bioinformatics.cloning.SequenceEnd;
import com.zalvevio.api.base.bioinformatics.cloning.enzymes.RestrictionEnzyme;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.event.SequenceCenterSelectionEvent;
import com.zalvevio.api.free.datatypes.framework.listener.ObjectEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class CloningFragmentTest {
    /**
     * Two distinct enzymes, so assertSame can tell which one ends up first after reverse
     * complementing.
     */
    private final RestrictionEnzyme e1 = new RestrictionEnzyme("E1");
    private final RestrictionEnzyme e2 = new RestrictionEnzyme("E2");

    private CloningFragment fragment(Sequence sequence, boolean circular) {
        // Sites cut at 5/9 and 20/24 on the top/bottom strands, and every test here uses this
        // pair.
        return CloningFragment.fromCutSitePair(sequence, circular, new CutSitePair(cut(sequence, 5, 9), cut(sequence, 20, 24), false), e1, e2);
    }

    private static List<String> selected(CloningFragment fragment) {
        fragment.selectFragment();
        return spans(fragment.sequence.getSelection().getRegion());
    }

    @Test
    void selectFragmentSelectsTheFragmentWithItsOverhangsAndCentresOnIt() {
        Sequence sequence = sequence(30, true);
        List<ObjectEvent> events = new ArrayList<ObjectEvent>();
        // Every event the sequence fires is recorded, so the test can check the last one.
        sequence.addListener(events::add);
        CloningFragment fragment = fragment(sequence, false);

        // The three intervals cover 4 + 11 + 4 = 19 bases, but totalLength is 15, the distance
        // from top cut 5 to top cut 20.
        assertEquals(List.of("5..9+", "9..20", "20..24-"), selected(fragment));
        assertInstanceOf(SequenceCenterSelectionEvent.class, events.get(events.size() - 1));
        assertEquals(15, fragment.totalLength());
    }

    @Test
    void cutAsCircularTheFragmentIsWhatLiesOutsideTheTwoSites() {
        CloningFragment onCircle = fragment(sequence(30, false), true);
        // On a circular sequence the fragment runs from 20 around through 30 and 0 to 9, so its
        // length is 30 - 20 + 5 = 15, and the overhang strands swap compared with the linear case.
        assertEquals(List.of("20..24+", "24..30", "0..5", "5..9-"), selected(onCircle));
        assertEquals(15, onCircle.totalLength());

        CloningFragment onLine = fragment(sequence(30, true), true);
        // With a linear sequence the same intervals come back in position order from 0, and
        // totalLength is still 15.
        assertEquals(List.of("0..5", "5..9-", "20..24+", "24..30"), selected(onLine));
        assertEquals(15, onLine.totalLength());
    }

    @Test
    void aSingleCutSiteBoundsBothEndsAndOpensTheCircle() {
        Sequence sequence = sequence(30, false);
        CutSite site = cut(sequence, 12, 16);
        // One site serves as both ends, so selection wraps from 12 back to 16 and totalLength is
        // the full 30.
        CloningFragment opened = CloningFragment.fromCutSite(sequence, false, site, e1);

        assertSame(site, opened.cutSiteAt(SequenceEnd.FIVE_PRIME));
        assertSame(site, opened.cutSiteAt(SequenceEnd.THREE_PRIME));
        assertEquals(List.of("12..16+", "16..30", "0..12", "12..16-"), selected(opened));
        assertEquals(30, opened.totalLength());
    }

    @Test
    void reverseComplementIsTheFragmentOnTheReverseComplementedSequenceWithItsEnzymesSwapped() {
        Sequence sequence = sequence(30, true);
        CloningFragment reversed = fragment(sequence, false).reverseComplement();

        assertArrayEquals(new byte[] {2, 3, 0, 1}, reversed.sequence.getSymbols(0, 4));
        assertSame(e2, reversed.firstEnzyme);
        assertSame(e1, reversed.secondEnzyme);
        // Site positions mirror over the length: the old 3' site 20/24 becomes the new 5' site
        // 30-24 and 30-20, that is 6/10, and 5/9 becomes 21/25.
        assertEquals(cut(sequence, 6, 10), reversed.cutSiteAt(SequenceEnd.FIVE_PRIME));
        assertEquals(cut(sequence, 21, 25), reversed.cutSiteAt(SequenceEnd.THREE_PRIME));
    }
}
