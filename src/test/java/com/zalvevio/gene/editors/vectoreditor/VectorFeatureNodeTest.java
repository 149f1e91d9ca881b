/*
 * Tests the strip node that the cloning info provider builds for a linear sequence editor. Its
 * first child is a group of tracks: a plus-strand feature track, a coverage node, a minus-strand
 * track, a second coverage node and two selection tracks. That group repeats for each half when
 * the shown range splits around the ends or the selection. Helpers rebuild the sequence,
 * re-initialise the one shared editor and describe each half as "start..end@x". Other tests check
 * restriction-site tracks, coverage codes and the relayout on sequence and side-panel changes.
 */
package com.zalvevio.gene.editors.vectoreditor;

import static com.zalvevio.api.clc.plugins.editors.graphics.sequence.sidepanel.FeatureStrandMode.NEGATIVE;
import static com.zalvevio.api.clc.plugins.editors.graphics.sequence.sidepanel.FeatureStrandMode.NEGATIVE_AND_UNDEFINED;
import static com.zalvevio.api.clc.plugins.editors.graphics.sequence.sidepanel.FeatureStrandMode.POSITIVE_AND_UNDEFINED;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalvevio.api.base.session.FactoryManager;
import com.zalvevio.api.clc.editors.graphics.sequence.DefaultPositionProvider;
import com.zalvevio.api.clc.editors.graphics.sequence.PositionProvider;
import com.zalvevio.api.clc.editors.graphics.sequence.SequentialChildNode;
import com.zalvevio.api.clc.graphics.framework.ChildDrawingNode;
import com.zalvevio.api.clc.plugins.editors.graphics.sequence.sidepanel.SpacingMode;
import com.zalvevio.api.clc.plugins.editors.graphics.sequence.util.FeatureInfo;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.alphabet.AlphabetTools;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.feature.FeatureTypes;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.interval.Interval;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.interval.SimpleInterval;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.region.Region;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.ui.RenderPosition;
import com.zalvevio.api.free.workbench.WorkbenchManager;
import com.zalvevio.gene.editors.circular.GeneCircularSequenceEditor;
import com.zalvevio.plugins.editors.graphics.sequence.FeatureLocationInfoSource;
import com.zalvevio.plugins.editors.graphics.sequence.FeatureShowNodeSource;
import com.zalvevio.plugins.editors.graphics.sequence.FeatureTrackNode;
import com.zalvevio.progene.editors.newsequence.ProgeneSequenceEditor;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class VectorFeatureNodeTest {
    private static final Region.Strand PLUS = Region.STRAND_PLUS, MINUS = Region.STRAND_MINUS;
    /**
     * Shared by every strip call, which re-initialises it and gives it the new sequence.
     */
    private final ProgeneSequenceEditor editor = new ProgeneSequenceEditor();
    private final CloningInfoProvider provider = new CloningInfoProvider(new WorkbenchManager());
    private PositionProvider positions;
    private Sequence seq;

    /** The strip the cloning info provider makes for a sequence of len residues (ACGT repeated), 10 wide a residue. */
    private VectorFeatureNode strip(int len, Region selection) {
        // len should be a multiple of 4, as only len/4 copies of ACGT are appended.
        seq = FactoryManager.getInstance().getSequenceFactory().createSequence("s", "", AlphabetTools.DNATYPE);
        seq.appendSymbols(AlphabetTools.convertToBytes("ACGT".repeat(len / 4), AlphabetTools.getDnaAlphabet()));
        if (selection != null) {
            seq.getSelection().setRegion(selection);
        }
        editor.init(new WorkbenchManager());
        editor.setSequence(seq);
        // The range runs from residue 0 forward to len backward, 10 pixels a residue.
        positions = new DefaultPositionProvider(new RenderPosition(0, RenderPosition.DIRECTION_FORWARD),
                new RenderPosition(len, RenderPosition.DIRECTION_BACKWARD), SpacingMode.NO_SPACING, 10);
        // No indexer is passed, and the node height is 30.
        return (VectorFeatureNode) provider.getSequenceNode(positions, positions, null, editor, seq, () -> 30.0, true);
    }

    private void feature(String type, int start, int end, Region.Strand strand) {
        seq.addFeature(new FeatureInfo(type, new Region(start, end, strand)));
    }

    private static List<ChildDrawingNode> group(VectorFeatureNode node) {
        // The tracks sit in the children of the strip's first child, one run of six per half.
        return node.getChildren().get(0).getChildren();
    }

    /** "start..end@x": the residues a node shows and its x offset. */
    private static String range(ChildDrawingNode node) {
        PositionProvider p = ((SequentialChildNode) node).currentPositionProvider;
        int start = p.getResiduePosition(0, 1);
        // The end is the start plus the shown width divided by one residue's width, rounded, e.g.
        // 80 pixels at 10 each from 0 gives "0..8".
        return start + ".." + (start + Math.round(p.getEndCoordinate(1) / p.getPositionWidth(1))) + "@" + (int) node.getOffsetX();
    }

    /** The range of each half's plus-strand feature track. */
    private static List<String> halves(VectorFeatureNode node) {
        List<String> ranges = new ArrayList<>();
        for (ChildDrawingNode c : group(node)) {
            // Only the plus-and-undefined feature track of shown features is taken, which yields
            // exactly one entry per half.
            if (c instanceof FeatureTrackNode t && t.getSource() instanceof FeatureShowNodeSource && t.getStrandMode() == POSITIVE_AND_UNDEFINED) {
                ranges.add(range(c));
            }
        }
        return ranges;
    }

    private static FeatureTrackNode track(VectorFeatureNode node, int index) {
        return (FeatureTrackNode) group(node).get(index);
    }

    @Test
    void stripShowsFeatureTracksCoverageAndSelectionOnBothStrands() {
        VectorFeatureNode node = strip(16, null);
        // For a circular gene editor the provider builds no strip.
        assertNull(provider.getSequenceNode(positions, positions, null, new GeneCircularSequenceEditor(), seq, () -> 30.0, true));
        List<ChildDrawingNode> g = group(node);
        // Order: 0 plus track, 1 coverage, 2 minus track, 3 coverage, 4 and 5 selection tracks.
        assertEquals(6, g.size());
        assertEquals(1, halves(node).size());
        assertTrue(halves(node).get(0).startsWith("0..16@"));
        assertEquals(POSITIVE_AND_UNDEFINED, track(node, 0).getStrandMode());
        assertTrue(g.get(1) instanceof FeatureCoverageNode && g.get(3) instanceof FeatureCoverageNode);
        assertEquals(NEGATIVE, track(node, 2).getStrandMode());
        for (int i = 4; i < 6; i++) {
            assertTrue(track(node, i).getSource() instanceof FeatureLocationInfoSource);
            assertTrue(track(node, i).getSettings().isSelection);
        }
        assertEquals(POSITIVE_AND_UNDEFINED, track(node, 4).getStrandMode());
        assertEquals(NEGATIVE_AND_UNDEFINED, track(node, 5).getStrandMode());
        // The two feature tracks sit 7.5 above and 7.5 below the middle.
        assertEquals(-7.5, g.get(0).getOffsetY());
        assertEquals(7.5, g.get(2).getOffsetY());
    }

    @Test
    void wholeRangeIsKeptInViewAndWideSelectionIsSplitIntoItsEnds() {
        // 24 residues with selection 20..24 give one half, 15..24, at x 150, i.e. 15 residues ×
        // 10.
        assertEquals(List.of("15..24@150"), halves(strip(24, new Region(20, 24))));
        VectorFeatureNode whole = strip(60, null);
        // Sixty unselected residues split into the first 8 and last 8, with the second half placed
        // at its own x, 52 × 10 = 520.
        assertEquals(List.of("0..8@0", "52..60@520"), halves(whole));
        // Two halves give two runs of six tracks.
        assertEquals(12, group(whole).size());
    }

    @Test
    void narrowViewSplitsOnNewScale() {
        // At scale 1 the selection 4..18 keeps one half, 0..26.
        VectorFeatureNode node = strip(60, new Region(4, 18));
        assertEquals(List.of("0..26@0"), halves(node));
        // Changing the scale re-splits the strip without building a new node.
        node.setScale(0.25, 1);
        assertEquals(List.of("0..8@0", "14..22@100"), halves(node));
        VectorFeatureNode nearEnd = strip(60, new Region(42, 56));
        nearEnd.setScale(0.25, 1);
        assertEquals(List.of("38..46@20", "52..60@120"), halves(nearEnd));
    }

    @Test
    void onlyFirstShownRestrictionSiteTrackIsAdded() {
        // A restriction-site provider that is not shown adds no track.
        editor.getSequenceInfoModel().addDataProvider(new RestrictionSiteInfoProvider2(new WorkbenchManager()), false);
        VectorFeatureNode node = strip(16, new Region(0, 4));
        assertEquals(6, group(node).size());
        editor.getSequenceInfoModel().addDataProvider(new RestrictionSiteInfoProvider2(new WorkbenchManager()), true);
        editor.getSequenceInfoModel().addDataProvider(new RestrictionSiteInfoProvider2(new WorkbenchManager()), true);
        // Changing a side-panel model re-lays out the strip, so the group is fetched again
        // afterwards.
        editor.getFeatureShowModel().setShown("gene", false);
        List<ChildDrawingNode> g = group(node);
        // Two shown restriction-site providers add only one child, inserted at index 4.
        assertEquals(7, g.size());
        assertFalse(g.get(4) instanceof FeatureTrackNode);
        // The inserted node spans the same residues as the plus feature track and sits on the
        // middle line.
        assertEquals(range(g.get(0)), range(g.get(4)));
        assertEquals(0.0, g.get(4).getOffsetY());
    }

    @Test
    void coverageMarksSingleStrandedFeaturesOnItsStrand() {
        VectorFeatureNode node = strip(16, null);
        // Single-stranded features on plus 2..5 and minus 8..10, an ordinary gene on plus 12..14,
        // and below a two-part plus feature over 0..1 and 6..7.
        feature(FeatureTypes.SINGLE_STRANDED, 2, 5, PLUS);
        feature(FeatureTypes.SINGLE_STRANDED, 8, 10, MINUS);
        feature("gene", 12, 14, PLUS);
        seq.addFeature(new FeatureInfo(FeatureTypes.SINGLE_STRANDED,
                new Region(List.<Interval>of(new SimpleInterval(0, 1, PLUS), new SimpleInterval(6, 7, PLUS)))));
        FeatureCoverageNode plus = (FeatureCoverageNode) group(node).get(1);
        FeatureCoverageNode minus = (FeatureCoverageNode) group(node).get(3);
        // The same position can carry different codes on the two strands, e.g. position 2 is -2 on
        // plus but 1 on minus.
        assertEquals(-2, plus.getPositionCode(2));
        assertEquals(-2, plus.getPositionCode(6));
        assertEquals(1, plus.getPositionCode(5));
        assertEquals(0, plus.getPositionCode(8));
        assertEquals(0, plus.getPositionCode(12));
        assertEquals(-2, minus.getPositionCode(8));
        assertEquals(1, minus.getPositionCode(2));
        assertEquals(3, minus.getPositionCode(12));
    }

    @Test
    void relaysOutOnSequenceAndSidePanelChangesUntilCleanedUp() {
        VectorFeatureNode node = strip(60, null);
        feature("gene", 2, 5, PLUS);
        // A newly added feature shows up in the track without any rebuild.
        assertEquals(1, track(node, 0).getFeatures().size());
        editor.getFeatureShowModel().setShown("gene", false);
        assertTrue(track(node, 0).getFeatures().isEmpty());
        ChildDrawingNode before = node.getChildren().get(0);
        // Replacing a residue keeps the same group object, while the layout model change below
        // replaces it.
        seq.replaceSymbol((byte) 0, 1);
        assertSame(before, node.getChildren().get(0));
        editor.getFeatureLayoutModel().getSidePanelListeners().get(0).modelChanged(editor.getFeatureLayoutModel(), null);
        assertNotSame(before, node.getChildren().get(0));
        // Setting a selection re-splits the strip to a single half, 0..12.
        seq.getSelection().setRegion(new Region(0, 4));
        assertEquals(List.of("0..12@0"), halves(node));
        ChildDrawingNode last = node.getChildren().get(0);
        // cleanup detaches the strip from the sequence and both side-panel models and empties the
        // last group.
        node.cleanup();
        assertTrue(seq.getListeners().isEmpty());
        assertTrue(editor.getFeatureShowModel().getSidePanelListeners().isEmpty());
        assertTrue(editor.getFeatureLayoutModel().getSidePanelListeners().isEmpty());
        assertTrue(last.getChildren().isEmpty());
    }
}
