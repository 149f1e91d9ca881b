/*
 * Drives PrimerEditorPanel controls and reads the results from PrimerEditorState and from the
 * editor's scoring and drawing. Spinner changes are written into the state, which rescores primers
 * and repaints. Linked spinners push each other to keep min ≤ preferred ≤ max and lower ≤ upper.
 * Percent spinners show percents while the state holds fractions, condition check boxes enable the
 * optional range spinners, and the two switch check boxes choose which node kind draws the rows.
 */
package com.zalvevio.gene.editors.primer;

import static com.zalvevio.gene.editors.primer.drawing.PrimerTestSupport.editor;
import static com.zalvevio.gene.editors.primer.drawing.PrimerTestSupport.rows;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.region.Region;
import com.zalvevio.api.free.gui.ClcSpinner;
import com.zalvevio.gene.editors.primer.drawing.PrimerBlobNode;
import com.zalvevio.gene.editors.primer.drawing.PrimerGraphNode;
import com.zalvevio.gene.editors.primer.drawing.PrimerUltraCompactNode;

import java.util.function.Supplier;

import org.junit.jupiter.api.Test;

class PrimerEditorPanelTest {

    @Test
    void panelEditsTheStateAndTheViewScoresAndRedrawsAgain() throws Exception {
        PrimerEditor editor = editor(new Region(0, 40));
        PrimerEditorPanel panel = editor.getPanel();
        // The first primer feature is the GC score over the support template of 12 G then 28 A.
        PrimerDataProvider gc = (PrimerDataProvider) editor.getPrimerGroup().getFeatures().get(0);
        Sequence sequence = editor.getSequence();
        int repaints = editor.getRepaintCount();
        // A length-20 primer at 5 holds 12 - 5 = 7 G and scores 0.35, which is below the default
        // range until the minimum is lowered to exactly 35 percent.
        assertFalse(gc.isHighlighted(sequence, 5, 20));
        panel.minPercentSpinner.setValue(35.0);
        // The spinner holds 35.0, but the state stores the fraction 0.35.
        assertEquals(0.35, editor.getState().getMinValue(), 1e-12);
        assertTrue(gc.isHighlighted(sequence, 5, 20));
        panel.primaryMaxSpinner.setValue(23);
        assertEquals(23, editor.getState().getPrimaryMax());
        // With the maximum raised to 23, a length-23 primer at 0 is scored as 12 G out of 23.
        assertEquals(12 / 23.0, gc.getValueAt(sequence, 0, 23), 1e-12);
        // Rescoring is followed by at least one repaint.
        assertTrue(editor.getRepaintCount() > repaints);
    }

    @Test
    void minPreferredAndMaxKeepTheirOrder() {
        PrimerEditorPanel panel = new PrimerEditor().getPanel();
        PrimerEditorState s = (PrimerEditorState) panel.getModel();
        keepOrder(panel.primaryMinSpinner, panel.primaryPreferredSpinner, panel.primaryMaxSpinner,
                () -> new int[]{s.getPrimaryMin(), s.getPrimaryPreferred(), s.getPrimaryMax()});
        keepOrder(panel.secondaryMinSpinner, panel.secondaryPreferredSpinner, panel.secondaryMaxSpinner,
                () -> new int[]{s.getSecondaryMin(), s.getSecondaryPreferred(), s.getSecondaryMax()});
    }

    /**
     * Pushes each spinner past its neighbours from a start with min 18. Max 19 pulls preferred
     * down to 19, preferred 24 pushes max up to 24, preferred 15 pulls min down to 15, min 20
     * raises only preferred, and min 30 raises both. The last check reads the spinners themselves,
     * so they must show the pushed values and not just the state.
     */
    private static void keepOrder(ClcSpinner min, ClcSpinner preferred, ClcSpinner max, Supplier<int[]> state) {
        max.setValue(19);
        assertArrayEquals(new int[]{18, 19, 19}, state.get());
        preferred.setValue(24);
        assertArrayEquals(new int[]{18, 24, 24}, state.get());
        preferred.setValue(15);
        assertArrayEquals(new int[]{15, 15, 24}, state.get());
        min.setValue(20);
        assertArrayEquals(new int[]{20, 20, 24}, state.get());
        min.setValue(30);
        assertArrayEquals(new int[]{30, 30, 30}, state.get());
        assertArrayEquals(new Object[]{30, 30, 30}, new Object[]{min.getValue(), preferred.getValue(), max.getValue()});
    }

    @Test
    void spinnersStoreTheirValuesPercentsAsFractionsLowerBelowUpper() {
        PrimerEditorPanel panel = new PrimerEditor().getPanel();
        PrimerEditorState s = (PrimerEditorState) panel.getModel();
        // Moving the lower percent to 80 raises the upper fraction to 0.8 as well, and the upper
        // spinner shows 80.0.
        panel.minPercentSpinner.setValue(80.0);
        assertArrayEquals(new double[]{0.8, 0.8}, new double[]{s.getMinValue(), s.getMaxValue()}, 1e-12);
        assertEquals(80.0, panel.maxPercentSpinner.getValue());
        // Dropping the maximum count to 0 pulls the minimum count down to 0.
        panel.maxCountSpinner.setValue(0);
        assertArrayEquals(new int[]{0, 0}, new int[]{s.getMinCount(), s.getMaxCount()});
        ClcSpinner[] values = {panel.firstValueSpinner, panel.secondValueSpinner, panel.thirdValueSpinner, panel.fourthValueSpinner,
                panel.fifthValueSpinner, panel.sixthValueSpinner, panel.seventhValueSpinner, panel.eighthValueSpinner,
                panel.minRangeSpinner, panel.maxRangeSpinner, panel.minOptionalRangeSpinner, panel.maxOptionalRangeSpinner};
        // Each of the twelve spinners gets a distinct value, i + 100.5, which must be stored
        // unchanged with no percent conversion; the assertion message names the spinner that
        // fails.
        for (int i = 0; i < values.length; i++) {
            values[i].setValue(i + 100.5);
        }
        double[] stored = {s.getValue(0), s.getValue(1), s.getValue(2), s.getValue(3), s.getValue(4), s.getValue(5), s.getValue(6),
                s.getValue(7), s.getMinRange(), s.getMaxRange(), s.getMinOptionalRange(), s.getMaxOptionalRange()};
        for (int i = 0; i < values.length; i++) {
            assertEquals(i + 100.5, stored[i], "spinner " + i);
        }
    }

    @Test
    void optionalRangesAreEnabledOnlyWhileAConditionHolds() {
        PrimerEditorPanel panel = new PrimerEditor().getPanel();
        PrimerEditorState s = (PrimerEditorState) panel.getModel();
        // The count is held in an array so the listener lambda can update it.
        int[] changes = {0};
        s.addSidePanelListener((model, event) -> changes[0]++, false);
        assertFalse(panel.minOptionalRangeSpinner.isEnabled() || panel.maxOptionalRangeSpinner.isEnabled());
        // Condition check boxes are indexed from 0, so the fourth is condition 3, and it counts as
        // a secondary condition.
        panel.fourthConditionCheckBox.doClick();
        assertTrue(s.getCondition(3) && s.isSecondaryConditionActive());
        assertTrue(panel.minOptionalRangeSpinner.isEnabled() && panel.maxOptionalRangeSpinner.isEnabled());
        // One click fires two side-panel changes.
        assertEquals(2, changes[0]);
        panel.fourthConditionCheckBox.doClick();
        assertFalse(panel.minOptionalRangeSpinner.isEnabled() || panel.maxOptionalRangeSpinner.isEnabled());
        // A primary condition enables the optional ranges just as a secondary one does.
        panel.secondConditionCheckBox.doClick();
        assertTrue(s.getCondition(1) && s.isPrimaryConditionActive() && !s.isSecondaryConditionActive());
        assertTrue(panel.minOptionalRangeSpinner.isEnabled() && panel.maxOptionalRangeSpinner.isEnabled());
    }

    @Test
    void switchesMakeTheRowsBlobsOrUltraCompact() throws Exception {
        PrimerEditor editor = editor(new Region(0, 40));
        assertTrue(rows(editor).stream().allMatch(row -> row instanceof PrimerGraphNode));
        editor.getPanel().secondSwitchCheckBox.doClick();
        assertTrue(rows(editor).stream().allMatch(row -> row instanceof PrimerBlobNode));
        // The second switch stays on here, so the first switch wins over it.
        editor.getPanel().firstSwitchCheckBox.doClick();
        assertTrue(rows(editor).stream().allMatch(row -> row instanceof PrimerUltraCompactNode));
    }
}
