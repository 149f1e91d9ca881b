/*
 * Draws primer view rows into images and checks pixel colours alongside the GC values behind them.
 * Positions are 10 pixels wide, so pixels 10p to 10p + 9 belong to position p. Rows are graphs by
 * default, coloured blobs with the second switch, and light or black markers with the first.
 * Scores follow the selection strand, with forward primers starting at a position and reverse ones
 * ending there. Below a scale of 0.2, every row kind draws only a grey line.
 */
package com.zalvevio.gene.editors.primer.drawing;

import static com.zalvevio.gene.editors.primer.drawing.PrimerTestSupport.POSITIONS;
import static com.zalvevio.gene.editors.primer.drawing.PrimerTestSupport.editor;
import static com.zalvevio.gene.editors.primer.drawing.PrimerTestSupport.rows;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalvevio.api.clc.graphics.framework.ChildDrawingNode;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.region.Region;
import com.zalvevio.api.free.workbench.WorkbenchManager;
import com.zalvevio.gene.editors.primer.PrimerDataProvider;
import com.zalvevio.gene.editors.primer.PrimerEditor;
import com.zalvevio.gene.editors.primer.PrimerGroup;
import com.zalvevio.progene.editors.newsequence.ProgeneSequenceEditor;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class PrimerViewTest {
    private static final int IN_RANGE = new Color(100, 255, 100).getRGB();
    private static final int OUT_OF_RANGE = new Color(180, 0, 0).getRGB();

    /** Draws the node over positions 0..40 at the scale. */
    private static BufferedImage draw(ChildDrawingNode node, double scale) {
        BufferedImage image = new BufferedImage(400, 40, BufferedImage.TYPE_INT_ARGB);
        node.setScale(scale, 1);
        node.draw(image.createGraphics(), 0, 40, 0);
        return image;
    }

    /**
     * Collects every distinct ARGB value in the image, with transparent pixels included as 0.
     */
    private static Set<Integer> colours(BufferedImage image) {
        return Arrays.stream(image.getRGB(0, 0, 400, 40, null, 0, 400)).boxed().collect(Collectors.toSet());
    }

    @Test
    void primerViewHasAGraphRowPerPrimerLengthAndDrawsTheScores() throws Exception {
        PrimerEditor editor = editor(new Region(0, 25));
        List<ChildDrawingNode> rows = rows(editor);
        // There are five rows, for lengths 18..22, and the length-20 graph row sits at 2 × (30 + 7
        // + 17) = 108.
        assertTrue(rows.size() == 5 && rows.get(2) instanceof PrimerGraphNode && rows.get(2).getOffsetY() == 2 * (30 + 7 + 17));
        BufferedImage image = draw(rows.get(2), 1);
        // At position 2 the score is 10 / 20 = 0.5, inside the default range, while at position 5
        // it is 0.35, outside it.
        assertEquals(IN_RANGE, image.getRGB(25, 28));
        assertEquals(OUT_OF_RANGE, image.getRGB(55, 28));
        // Position 10 draws light grey instead of either bar colour.
        assertEquals(new Color(0.9f, 0.9f, 0.9f).getRGB(), image.getRGB(105, 28));
        // A primer group asked for rows by a plain sequence editor gives no node.
        assertNull(new PrimerGroup(new WorkbenchManager()).getSequenceNode(POSITIONS, POSITIONS, null,
                new ProgeneSequenceEditor(), editor.getSequence(), null, true));
    }

    @Test
    void gcScoresFollowTheSelectionStrandAndTheOptimalRange() throws Exception {
        PrimerEditor editor = editor(new Region(0, 40));
        Sequence sequence = editor.getSequence();
        PrimerDataProvider gc = (PrimerDataProvider) editor.getPrimerGroup().getFeatures().get(0);
        double[] forward = {gc.getValueAt(sequence, 0, 20), gc.getValueAt(sequence, 5, 20), gc.getValueAt(sequence, 20, 20)};
        // Forward scores are (12 - p) / 20: 0.6 at 0, 0.35 at 5, and 0 at 20, where all 20
        // residues are A.
        assertArrayEquals(new double[]{0.6, 0.35, 0}, forward, 1e-12);
        // A length-20 primer at 21 would run past the end at 40, so it gets no score.
        assertTrue(Double.isNaN(gc.getValueAt(sequence, 21, 20)));
        // Length 18 at position 2 holds 10 G, giving 10 / 18.
        assertEquals(10 / 18.0, gc.getValueAt(sequence, 2, 18), 1e-12);
        assertTrue(gc.isHighlighted(sequence, 0, 20) && gc.isHighlighted(sequence, 4, 20));
        // Scores are highlighted at 0 (0.6) and 4 (0.4) but not at 5 (0.35), so the default lower
        // bound lies above 0.35 and no higher than 0.4.
        assertTrue(!gc.isHighlighted(sequence, 5, 20) && !gc.isHighlighted(sequence, 21, 20));
        sequence.getSelection().setRegion(new Region(0, 40, Region.STRAND_MINUS));
        double[] reverse = {gc.getValueAt(sequence, 19, 20), gc.getValueAt(sequence, 26, 20), gc.getValueAt(sequence, 39, 20)};
        // Reverse scores are taken for the primer ending at p: (31 - 19) / 20 = 0.6, (31 - 26) /
        // 20 = 0.25, and 0 at 39, where 20..39 is all A.
        assertArrayEquals(new double[]{0.6, 0.25, 0}, reverse, 1e-12);
        // A reverse primer ending at 18 would start before 0, so it gets no score.
        assertTrue(Double.isNaN(gc.getValueAt(sequence, 18, 20)));
    }

    @Test
    void blobsAreGreenForForwardAndRedForReversePrimers() throws Exception {
        PrimerEditor editor = editor(new Region(0, 25));
        editor.getState().setSecondSwitch(true);
        ChildDrawingNode blobs = rows(editor).get(2);
        // Position 2 under a forward selection is green.
        assertEquals(Color.GREEN.getRGB(), draw(blobs, 1).getRGB(25, 2));
        editor.getSequence().getSelection().setRegion(new Region(15, 40, Region.STRAND_MINUS));
        BufferedImage image = draw(blobs, 1);
        assertEquals(Color.RED.getRGB(), image.getRGB(345, 2));
        // Under the minus-strand selection 15..40, position 34 is red and position 2 is empty.
        assertEquals(0, image.getRGB(25, 2));
        editor.getSequence().getSelection().setRegion(new Region(0, 25, Region.STRAND_UNDEFINED));
        image = draw(blobs, 1);
        // An undefined strand shows both: green for forward at 2 and red for reverse at 20.
        assertEquals(Color.GREEN.getRGB(), image.getRGB(25, 2));
        assertEquals(Color.RED.getRGB(), image.getRGB(205, 2));
    }

    @Test
    void ultraCompactMarksOneStrandLightAndBothBlack() throws Exception {
        PrimerEditor editor = editor(new Region(0, 40, Region.STRAND_UNDEFINED));
        editor.getState().setFirstSwitch(true);
        BufferedImage image = draw(rows(editor).get(2), 1);
        // With all 40 residues selected and the strand undefined, position 2 takes only a forward
        // primer and is light green. Position 19 takes both a forward primer, 19..38, and a
        // reverse one, 0..19, and is black.
        assertEquals(new Color(150, 255, 150).getRGB(), image.getRGB(25, 2));
        assertEquals(Color.BLACK.getRGB(), image.getRGB(195, 2));
    }

    @Test
    void belowAScaleOfOneFifthEachRowDrawsOnlyTheGreyLine() throws Exception {
        PrimerEditor editor = editor(new Region(0, 40, Region.STRAND_UNDEFINED));
        for (int i = 0; i < 3; i++) {
            editor.getState().setSecondSwitch(i == 1);
            editor.getState().setFirstSwitch(i == 2);
            ChildDrawingNode row = rows(editor).get(2);
            // The loop covers graph, blob and ultra-compact rows in turn; at scale 0.19 only
            // transparent and grey appear, and at 0.2 more colours do.
            assertEquals(Set.of(0, Color.GRAY.getRGB()), colours(draw(row, 0.19)));
            assertTrue(colours(draw(row, 0.2)).size() > 2);
        }
    }
}
