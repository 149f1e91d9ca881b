/*
 * Checks RestrictionSiteModel, which splits the sites given to updateSites into those on its
 * current sequence and those grouped under each other sequence. Each update replaces the previous
 * set. Sites on a linear current sequence come back sorted by position, circular ones keep their
 * arrival order, and setSequence regroups them. Each updateSites and setSequence call fires one
 * notification, counted by the listener added before each test.
 */
package com.zalvevio.gene.editors.cloning;

import static com.zalvevio.gene.editors.cloning.CloningTestData.sequence;
import static com.zalvevio.gene.editors.cloning.CloningTestData.site;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalvevio.api.clc.plugins.editors.graphics.cloning.RestrictionSite;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RestrictionSiteModelTest {
    private final Sequence linear = sequence(40, true);
    private final Sequence circular = sequence(40, false);
    /**
     * Sites are created out of position order so that the sorting shows.
     */
    private final RestrictionSite early = site(linear, 3, 7, "E1");
    private final RestrictionSite middle = site(linear, 15, 19, "E2");
    private final RestrictionSite late = site(linear, 30, 34, "E3");
    private final RestrictionSite circularLate = site(circular, 30, 34, "E1");
    private final RestrictionSite circularEarly = site(circular, 3, 7, "E2");
    private RestrictionSiteModel model;
    private int notified;

    @BeforeEach
    void createModel() {
        model = new RestrictionSiteModel(linear);
        model.addListener(e -> notified++);
    }

    @Test
    void updateSitesGroupsTheSitesBySequenceAndNotifies() {
        model.updateSites(List.of(late, circularLate, early));

        // Given late before early, the linear sites come back with early first.
        assertEquals(List.of(early, late), model.getAllSites());
        assertEquals(List.of(circularLate), model.getSites(circular));
        assertEquals(Set.of(circular), model.getOtherSequences());
        assertEquals(1, notified);
    }

    @Test
    void updateSitesDropsWhatWentAddsWhatCameAndSortsOnlyLinearSequences() {
        model.updateSites(List.of(late, early, middle, circularLate));

        // The middle site arrives twice but is held once, and the late site, absent from this
        // update, is dropped.
        model.updateSites(List.of(middle, circularLate, circularEarly, early, middle));
        assertEquals(List.of(early, middle), model.getAllSites());
        // a circular sequence's sites keep the order they came in
        assertEquals(List.of(circularLate, circularEarly), model.getSites(circular));

        model.updateSites(List.of(late));
        assertEquals(List.of(late), model.getAllSites());
        assertTrue(model.getSites(circular).isEmpty());
        assertTrue(model.getOtherSequences().isEmpty());
        // Each call notifies once: three updates give three events.
        assertEquals(3, notified);
    }

    @Test
    void setSequenceSwitchesTheCurrentSequenceAndNotifies() {
        model.updateSites(List.of(early, circularLate));

        model.setSequence(circular);
        assertEquals(List.of(circularLate), model.getAllSites());
        assertEquals(Set.of(linear), model.getOtherSequences());

        // With no current sequence, every sequence that has sites becomes an other sequence and
        // getAllSites is empty.
        model.setSequence(null);
        assertEquals(Set.of(linear, circular), model.getOtherSequences());
        assertTrue(model.getAllSites().isEmpty());
        // One update and two setSequence calls make three notifications.
        assertEquals(3, notified);
    }
}
