/*
 * Checks a CutFragment made by fromCutSitePair from the site cutting 5..9 to the one cutting
 * 20..24 on a 30-residue sequence. Selecting it marks both overhangs and the stretch between them,
 * then asks for centring. Its reverse complement mirrors the cuts and swaps the enzymes. Equality
 * weighs the enzymes, the boolean flag passed to fromCutSitePair and the active state.
 */
package com.zalvevio.gene.editors.cloning;

import static com.zalvevio.gene.editors.cloning.CloningTestData.cut;
import static com.zalvevio.gene.editors.cloning.CloningTestData.sequence;
import static com.zalvevio.gene.editors.cloning.CloningTestData.spans;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.zalvevio.api.base.bioinformatics.cloning.CutSitePair;
import com.zalvevio.api.base.bioinformatics.cloning.SequenceEnd;
import com.zalvevio.api.base.bioinformatics.cloning.enzymes.RestrictionEnzyme;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.event.SequenceCenterSelectionEvent;
import com.zalvevio.api.free.datatypes.framework.listener.ObjectEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class CutFragmentTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own sequence and the
     * listener added in one test never sees another's events.
     */
    private final Sequence sequence = sequence(30, true);
    private final RestrictionEnzyme e1 = new RestrictionEnzyme("E1");
    private final RestrictionEnzyme e2 = new RestrictionEnzyme("E2");

    /**
     * Only the enzymes vary between fragments built here; sequence, flag and cut sites stay fixed,
     * so any inequality comes from the enzymes.
     */
    private CutFragment fragment(RestrictionEnzyme first, RestrictionEnzyme second) {
        return CutFragment.fromCutSitePair(sequence, false, new CutSitePair(cut(sequence, 5, 9), cut(sequence, 20, 24), false), first, second);
    }

    @Test
    void selectRegionSelectsTheFragmentWithItsOverhangsAndCentresOnIt() {
        List<ObjectEvent> events = new ArrayList<ObjectEvent>();
        sequence.addListener(events::add);

        fragment(e1, e2).selectRegion();

        // The selection is the first site's overhang, the body up to the second cut, and the
        // second site's overhang, with the two overhangs carrying opposite strand marks.
        assertEquals(List.of("5..9+", "9..20", "20..24-"), spans(sequence.getSelection().getRegion()));
        // The centring event must be the last one fired, so it comes after the selection change
        // and not before it.
        assertInstanceOf(SequenceCenterSelectionEvent.class, events.get(events.size() - 1));
        assertSame(sequence, ((SequenceCenterSelectionEvent) events.get(events.size() - 1)).getSequence());
    }

    @Test
    void reverseComplementIsTheFragmentOnTheReverseComplementedSequenceWithItsEnzymesSwapped() {
        CutFragment reversed = fragment(e1, e2).reverseComplement();

        assertArrayEquals(new byte[] {2, 3, 0, 1}, reversed.sequence.getSymbols(0, 4));
        assertSame(e2, reversed.firstEnzyme);
        assertSame(e1, reversed.secondEnzyme);
        // Cuts mirror on a length of 30: 20..24 becomes 30-24..30-20 = 6..10 and moves to the 5'
        // end, while 5..9 becomes 21..25 at the 3' end.
        assertEquals(cut(sequence, 6, 10), reversed.cutSiteAt(SequenceEnd.FIVE_PRIME));
        assertEquals(cut(sequence, 21, 25), reversed.cutSiteAt(SequenceEnd.THREE_PRIME));
    }

    @Test
    void fragmentsAreEqualWhenAllTheirPartsAndTheirActivityAreEqual() {
        CutFragment fragment = fragment(e1, e2);
        // Enzymes made afresh with the same names still give an equal fragment and an equal hash
        // code.
        CutFragment same = fragment(new RestrictionEnzyme("E1"), new RestrictionEnzyme("E2"));
        assertEquals(fragment, same);
        assertEquals(fragment.hashCode(), same.hashCode());
        assertEquals(fragment(null, null), fragment(null, null));

        assertNotEquals(fragment, fragment(e2, e1));
        // Null against an enzyme is checked both ways round, so equals must stay symmetric.
        assertNotEquals(fragment, fragment(null, e2));
        assertNotEquals(fragment(null, e2), fragment);
        assertNotEquals(fragment, CutFragment.fromCutSitePair(sequence, true, new CutSitePair(cut(sequence, 5, 9), cut(sequence, 20, 24), false), e1, e2));
        assertNotEquals(fragment, "fragment");
        // Activity is mutable and part of equality, so changing it alters how a fragment compares.
        same.setActive(true);
        assertNotEquals(fragment, same);
    }
}
