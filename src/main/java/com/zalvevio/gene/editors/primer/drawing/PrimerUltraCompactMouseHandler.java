/*
 * Handles mouse input on the ultra-compact primer row for one primer length, using a list of
 * features rather than a single data provider. Each event's residue position comes from
 * positionOf. Moving the mouse sets the node's hovered flag and position and shows the primer's
 * one-based span. Releasing in select or pan mode selects the primer, and a popup trigger opens a
 * menu with the ultra-compact primer creation action.
 */
package com.zalvevio.gene.editors.primer.drawing;

import com.zalvevio.api.clc.graphics.framework.ClcMouseEvent;
import com.zalvevio.api.clc.graphics.modes.MouseMode;
import com.zalvevio.api.free.actions.framework.ActionGroup;
import com.zalvevio.api.free.actions.framework.ClcAction;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.region.Region;
import com.zalvevio.gene.editors.primer.PrimerBlobFeature;
import com.zalvevio.gene.editors.primer.PrimerEditor;
import com.zalvevio.gene.editors.primer.StrandProvider;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.event.MouseInputAdapter;

/** The mouse handler of the ultra-compact node, like the graph node's. */
class PrimerUltraCompactMouseHandler extends MouseInputAdapter {
    final PrimerUltraCompactNode node;
    final PrimerEditor editor;
    final int length;
    final StrandProvider strandProvider;
    /**
     * Features whose drawable primers the node sums to decide whether anything lies at a position.
     */
    final List<PrimerBlobFeature> primers;

    PrimerUltraCompactMouseHandler(PrimerUltraCompactNode node, PrimerEditor editor, int length, StrandProvider strandProvider,
            List<PrimerBlobFeature> primers) {
        this.node = node;
        this.editor = editor;
        this.length = length;
        this.strandProvider = strandProvider;
        this.primers = primers;
    }

    /**
     * Residue position under the pointer at the node's current scale, shared by every handler
     * here.
     */
    private int positionOf(MouseEvent e) {
        return node.currentPositionProvider.getResiduePosition(((ClcMouseEvent) e).getDoubleX(), node.scaleX);
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if (e.isPopupTrigger()) {
            showContextMenu(e, positionOf(e));
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        int position = positionOf(e);
        Sequence sequence = editor.getSequence();
        // When nothing is counted across all features, the release ends without a menu or
        // selection change.
        if (node.countPrimers(strandProvider, primers, sequence, position, length) == 0) {
            return;
        }
        showContextMenu(e, position);
        if (editor.getMouseMode() != MouseMode.SELECT_MODE && editor.getMouseMode() != MouseMode.PAN_MODE) {
            return;
        }
        // Forward selects [position, position+length), and reverse selects the span ending at the
        // position on the minus strand. For example, position 29 with length 20 gives 10 to 30.
        if (strandProvider.isForward(sequence, position, length)) {
            sequence.getSelection().setRegion(new Region(position, position + length));
        } else {
            sequence.getSelection().setRegion(new Region(position + 1 - length, position + 1, Region.STRAND_MINUS));
        }
    }

    private void showContextMenu(MouseEvent e, int position) {
        if (!e.isPopupTrigger()) {
            return;
        }
        ActionGroup popup = new ActionGroup(editor.getManager(), "", "", ActionGroup.VOIDTYPE, null);
        ClcAction action = new CreateUltraCompactPrimerAction(this, editor, position, length);
        action.init(editor.getManager());
        popup.addAction(action);
        popup.getPopup().show((Component) e.getSource(), e.getX(), e.getY());
        e.consume();
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        int position = positionOf(e);
        Sequence sequence = editor.getSequence();
        // Exactly one strand is required, so a position inside a both-strand selection, or on no
        // strand, clears the hover and tooltip just like a position without primers.
        if (strandProvider.getStrand(sequence, position, length) != 1
                || node.countPrimers(strandProvider, primers, sequence, position, length) == 0) {
            node.hovered = false;
            editor.removeToolTip(this);
            return;
        }
        node.hovered = true;
        node.hoverPosition = position;
        boolean forward = strandProvider.isForward(sequence, position, length);
        // The span is one-based and inclusive: forward position 9 with length 20 shows 10 to 29,
        // and reverse position 29 with length 20 shows 11 to 30.
        int start = forward ? position + 1 : position + 2 - length;
        int end = forward ? position + length : position + 1;
        // The texts come from the blob node's shared table, with index 1 before the start and
        // index 0 between start and end.
        editor.setToolTip(this, e.getX(), e.getY() + 24, PrimerBlobNode.tooltipTexts[1] + start + PrimerBlobNode.tooltipTexts[0] + end);
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        // Entering the node switches to the platform default mouse mode, and mouseExited returns
        // the mode by passing null.
        editor.setMouseMode(this, MouseMode.PLATFORM_DEFAULT_MODE);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        // Leaving the node clears the hovered flag and removes the tooltip.
        node.hovered = false;
        editor.setMouseMode(this, null);
        editor.removeToolTip(this);
    }
}
