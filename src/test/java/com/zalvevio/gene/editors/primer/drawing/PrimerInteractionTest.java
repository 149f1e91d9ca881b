/*
 * Drives the mouse listeners of the primer view's rows and fires sequence events at a primer
 * editor built on 12 G then 28 A. Hovering sets a tooltip. A popup release selects a primer and
 * offers one menu item, which opens the primer as a new sequence in a bottom split. Plain releases
 * select in pan mode but not in drag mode, and sequence events scroll, centre, rescore and repaint
 * the view. Work queued on the Swing event thread is flushed before results are read.
 */
package com.zalvevio.gene.editors.primer.drawing;

import static com.zalvevio.gene.editors.primer.drawing.PrimerTestSupport.editor;
import static com.zalvevio.gene.editors.primer.drawing.PrimerTestSupport.flush;
import static com.zalvevio.gene.editors.primer.drawing.PrimerTestSupport.rows;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalvevio.api.clc.graphics.framework.ClcMouseEvent;
import com.zalvevio.api.clc.graphics.modes.MouseMode;
import com.zalvevio.api.free.datatypes.ClcObject;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.alphabet.AlphabetTools;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.event.SequenceCenterSelectionEvent;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.event.SequenceFeatureChangedEvent;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.event.SequenceResiduesReplacedEvent;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.region.Region;
import com.zalvevio.api.free.editors.framework.AreaSplitType;
import com.zalvevio.api.free.editors.framework.Workspace;
import com.zalvevio.gene.editors.primer.PrimerDataProvider;
import com.zalvevio.gene.editors.primer.PrimerEditor;
import com.zalvevio.progene.editors.newsequence.ProgeneSequenceEditor;

import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.event.MouseInputListener;

import org.junit.jupiter.api.Test;

class PrimerInteractionTest {
    /**
     * Source of every mouse event; the popup is found on it as a client property.
     */
    private final JPanel canvas = new JPanel();

    /** The event at the centre of the position. */
    private ClcMouseEvent at(int position, boolean popup) {
        // Positions are 10 pixels wide, so position 24 maps to x 245.
        return new ClcMouseEvent(canvas, MouseEvent.MOUSE_CLICKED, position * 10 + 5, 2, popup);
    }

    /**
     * Row 2 holds primers of length 20, as the rows run through lengths 18 to 22.
     */
    private static MouseInputListener mouse(PrimerEditor editor, int row) {
        return rows(editor).get(row).getMouseInputListeners().get(0);
    }

    /** Clicks the popup's only item and gives the residues of the sequence it opened. */
    private byte[] createFromPopup(PrimerEditor editor) throws Exception {
        // The popup must offer exactly one item. Clicking it and flushing opens the primer, and
        // the newest opened entry holds the new sequence first in its object array.
        JPopupMenu popup = (JPopupMenu) canvas.getClientProperty(JPopupMenu.class);
        assertEquals(1, popup.getComponentCount());
        ((JMenuItem) popup.getComponent(0)).doClick();
        flush();
        List<Object[]> opened = editor.getManager().getWorkspaceManager().getCurrentWorkspace().getOpened();
        Sequence sequence = (Sequence) ((ClcObject[]) opened.get(opened.size() - 1)[0])[0];
        return sequence.getSymbols(0, sequence.getLength());
    }

    private static byte[] dna(String residues) {
        return AlphabetTools.convertToBytes(residues, AlphabetTools.getDnaAlphabet());
    }

    @Test
    void hoverShowsTheScoreAndThePopupCreatesThePrimerBelow() throws Exception {
        PrimerEditor editor = editor(new Region(0, 40, Region.STRAND_MINUS));
        MouseInputListener graph = mouse(editor, 2);
        graph.mouseMoved(at(24, false));
        // A reverse primer ending at 24 holds 31 - 24 = 7 G out of 20, so the tooltip ends in
        // 0.35.
        assertTrue(editor.getToolTip().matches(".*0.35"));
        graph.mouseReleased(at(24, true));
        // That primer covers residues 5..24 and is selected as 5..25 on the minus strand.
        assertEquals(new Region(5, 25, Region.STRAND_MINUS), editor.getSequence().getSelection().getRegion());
        // Residues 5..11 are G and 12..24 are A, so the reverse complement is 13 T then 7 C.
        assertArrayEquals(dna("T".repeat(13) + "C".repeat(7)), createFromPopup(editor));
        Workspace workspace = editor.getManager().getWorkspaceManager().getCurrentWorkspace();
        Object[] split = workspace.getSplits().get(0);
        // The new editor is the one from the first opened entry, and it sits in a bottom split.
        assertTrue(split[0] instanceof ProgeneSequenceEditor && split[0] == workspace.getOpened().get(0)[1]);
        assertEquals(AreaSplitType.BOTTOMSPLIT, split[1]);
    }

    @Test
    void blobsSelectAndCreateTheirPrimerInSelectOrPanModeOnly() throws Exception {
        PrimerEditor editor = editor(new Region(0, 25));
        editor.getState().setSecondSwitch(true);
        MouseInputListener blobs = mouse(editor, 2);
        // In drag mode a release leaves the selection as it was.
        editor.setMouseMode(MouseMode.DRAG_UP_DOWN_MODE);
        blobs.mouseReleased(at(2, false));
        assertEquals(new Region(0, 25), editor.getSequence().getSelection().getRegion());
        editor.setMouseMode(MouseMode.PAN_MODE);
        blobs.mousePressed(at(2, true));
        // The forward primer at 2 covers 2..21: ten G up to residue 11 and ten A after.
        assertArrayEquals(dna("G".repeat(10) + "A".repeat(10)), createFromPopup(editor));
        blobs.mouseReleased(at(2, false));
        assertEquals(new Region(2, 22), editor.getSequence().getSelection().getRegion());
        editor.getSequence().getSelection().setRegion(new Region(0, 40, Region.STRAND_MINUS));
        // Under a minus-strand selection, a release at 24 takes the reverse primer ending there,
        // 5..25.
        blobs.mouseReleased(at(24, false));
        assertEquals(new Region(5, 25), editor.getSequence().getSelection().getRegion());
    }

    @Test
    void ultraCompactHoverShowsOneBasedStartAndEnd() throws Exception {
        PrimerEditor editor = editor(new Region(0, 25, Region.STRAND_UNDEFINED));
        editor.getState().setFirstSwitch(true);
        MouseInputListener markers = mouse(editor, 2);
        markers.mouseEntered(at(2, false));
        // Entering the row requests the platform default mouse mode, and leaving it clears the
        // request.
        assertEquals(MouseMode.PLATFORM_DEFAULT_MODE, editor.getRequestedMouseMode());
        markers.mouseMoved(at(2, false));
        // Tooltips give one-based ends: the forward primer 2..21 shows 3 and 22, and the reverse
        // primer ending at 20, covering 1..20, shows 2 and 21.
        assertEquals(PrimerBlobNode.tooltipTexts[1] + 3 + PrimerBlobNode.tooltipTexts[0] + 22, editor.getToolTip());
        markers.mouseMoved(at(20, false));
        assertEquals(PrimerBlobNode.tooltipTexts[1] + 2 + PrimerBlobNode.tooltipTexts[0] + 21, editor.getToolTip());
        markers.mouseMoved(at(10, false));
        assertNull(editor.getToolTip());
        markers.mouseReleased(at(20, true));
        assertEquals(new Region(1, 21, Region.STRAND_MINUS), editor.getSequence().getSelection().getRegion());
        // Residues 1..11 are G and 12..20 are A, so the reverse complement is 9 T then 11 C.
        assertArrayEquals(dna("T".repeat(9) + "C".repeat(11)), createFromPopup(editor));
        markers.mouseExited(at(20, false));
        assertNull(editor.getRequestedMouseMode());
    }

    @Test
    void sequenceEventsScrollCentreAndUpdateTheView() throws Exception {
        PrimerEditor editor = editor(new Region(0, 40));
        Sequence sequence = editor.getSequence();
        PrimerSequenceView view = editor.getView();
        sequence.getSelection().setRegionAndActivePosition(new Region(7, 30));
        // Setting region and active position scrolls the view to the start, 7; while the scroll
        // state is suspended, the view stays put.
        assertEquals(7, view.getScrolledTo());
        view.scrollState.setSuspended(true);
        sequence.getSelection().setRegionAndActivePosition(new Region(9, 30));
        assertEquals(7, view.getScrolledTo());
        sequence.fireEvent(new SequenceCenterSelectionEvent(sequence));
        // A centre event still centres the view, on 9 where the latest selection begins, while
        // scrolling is suspended.
        assertEquals(9, view.getCenteredOn());
        PrimerDataProvider gc = (PrimerDataProvider) editor.getPrimerGroup().getFeatures().get(0);
        sequence.replaceSymbol((byte) 2, 12);
        flush();
        // Rescoring waits on the event queue: after the replacement and a flush, the score at 0
        // goes from 0.6 to 0.65, one more counted residue out of 20.
        assertEquals(0.65, gc.getValueAt(sequence, 0, 20), 1e-12);
        sequence.appendSymbols(dna("GGGG"));
        sequence.fireEvent(new SequenceFeatureChangedEvent(sequence));
        flush();
        // After appending four G and firing a feature event, the primer at 24 covers 24..43: 16 A
        // then 4 G, so 4 / 20 = 0.2.
        assertEquals(0.2, gc.getValueAt(sequence, 24, 20), 1e-12);
        int repaints = editor.getRepaintCount();
        sequence.fireEvent(new SequenceResiduesReplacedEvent(sequence, 44, 45));
        flush();
        // A residues-replaced event causes exactly two repaints.
        assertEquals(repaints + 2, editor.getRepaintCount());
    }
}
