/*
 * Handles mouse input over a primer blob row for one fixed primer length. Each event's x
 * coordinate becomes a residue position through the node's position provider and scale, and that
 * position is then checked against the strand provider and the data provider. Moving the mouse
 * sets the node's highlighted flag and hover position and shows a tooltip with the primer's
 * one-based span. Releasing in select or pan mode selects the primer's residues. A popup trigger
 * on press or release opens a menu holding a primer creation action.
 */
package com.zalvevio.gene.editors.primer.drawing;

import com.zalvevio.api.clc.graphics.framework.ClcMouseEvent;
import com.zalvevio.api.clc.graphics.modes.MouseMode;
import com.zalvevio.api.free.actions.framework.ActionGroup;
import com.zalvevio.api.free.actions.framework.ClcAction;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.region.Region;
import com.zalvevio.gene.editors.primer.PrimerEditor;
import com.zalvevio.gene.editors.primer.PrimerStrandProvider;
import com.zalvevio.gene.editors.primer.PrimerDataProvider;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;

/**
 * One listener serves one node and one primer length, and all of its collaborators are fixed at
 * construction.
 */
class AdapterPrimerBlobListener extends MouseInputAdapter
{
    final PrimerEditor editor;
    /**
     * Primer length in residues, used for every position check, span and selection this listener
     * makes.
     */
    final int length;
    final PrimerStrandProvider  strandProvider;
    final PrimerDataProvider dataProvider;
    final PrimerBlobNode node;

    AdapterPrimerBlobListener(PrimerBlobNode node, final PrimerEditor editor, final int length, PrimerStrandProvider strandProvider,
                              PrimerDataProvider dataProvider)
    {
        this.node = node;
        this.editor = editor;
        this.length = length;
        this.strandProvider = strandProvider;
        this.dataProvider = dataProvider;
    }

    @Override
    public void mousePressed(MouseEvent e)
    {
        // Only a popup trigger is handled on press, because some platforms raise the trigger on
        // release instead. Those get the menu from mouseReleased.
        if (!e.isPopupTrigger())
        {
            return;
        }
        ClcMouseEvent me = (ClcMouseEvent) e;
        double x = me.getDoubleX();
        // Residue position under the pointer, computed from the event's fractional x and the
        // node's current horizontal scale.
        int resPos= node.currentPositionProvider.getResiduePosition(x,node.scaleX);
        showPopupMenu(editor, this.length, e, resPos);
    }

    @Override
    public void mouseReleased(MouseEvent e)
    {
        ClcMouseEvent me = (ClcMouseEvent) e;

        double x = me.getDoubleX();
        int bioPos= node.currentPositionProvider.getResiduePosition(x,node.scaleX);

        Sequence sequence = editor.getSequence();

        // When the node counts no drawable primer at this position, the release is ignored
        // entirely, including any popup.
        if (node.countDrawablePrimers(strandProvider, dataProvider, sequence, bioPos, this.length) == 0)
        {
            return;
        }

        // The menu appears only if this release is the popup trigger, and the selection below
        // still changes afterwards in select or pan mode.
        showPopupMenu(editor, this.length, e, bioPos);
        if ((editor.getMouseMode() == MouseMode.SELECT_MODE || editor.getMouseMode() == MouseMode.PAN_MODE))
        {
            int start = bioPos;

            // The forward test decides which span the position stands for: a forward primer starts
            // at it, and a reverse primer ends at it.
            boolean shouldPrimer = strandProvider.isForward (sequence, bioPos, this.length);
            if (shouldPrimer)
            {
                // The forward span is selected only when it lies inside the sequence. For example,
                // bioPos 9 and length 20 give Region(9, 29), which needs a sequence of at least 29
                // residues.
                if (start < 0)
                    return;
                if (bioPos + this.length > sequence.getLength())
                    return;
                Region reg = new Region( start, start+this.length);
                sequence.getSelection().setRegion(reg);
                return;
            }
            else
            {
                // The reverse span ends at the position inclusive, so bioPos 29 and length 20 give
                // start 10 and end 30. A negative start or an end past the sequence length leaves
                // the selection unchanged.
                start = bioPos+1-this.length;
                if (start < 0)
                    return;
                int end = bioPos + 1;

                if (end <= sequence.getLength())
                {
                    Region reg = new Region( start, end);
                    sequence.getSelection().setRegion(reg);
                    return;
                }
            }
        }
    }

    private void showPopupMenu(final PrimerEditor editor, final int length, MouseEvent e,
                               final int pp)
    {
        if (!e.isPopupTrigger())
            return;

        // A fresh one-action menu is built for each trigger, and the action captures this position
        // and length so it creates the primer that was clicked.
        ActionGroup popup = new ActionGroup(editor.getManager(), "", "", ActionGroup.VOIDTYPE, null);

        ClcAction createPrimer = new CreatePrimerAction(this, editor, pp, length);
        createPrimer.init(editor.getManager());

        popup.addAction(createPrimer);
        popup.getPopup().show((Component) e.getSource(), e.getX(), e.getY());
        // Marks the event consumed once the menu is shown.
        e.consume();

    }


    /**
     * Tooltip texts: index 0 is for a position with more than one primer, while indexes 2 and 1
     * are the texts placed before the start and between the start and end of a primer span.
     */
    private static final String[] TOOLTIP_TEXTS = {decode(""), decode(""), decode("")};

    // Reverses the XOR encoding of the string constants.
    private static String decode(String encoded)
    {
        // Each character is XORed with one of five keys picked by its index modulo 5, so applying
        // the same cycle twice restores the input; the result is interned.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++)
        {
            int key;
            switch (index % 5)
            {
                case 0:
                    key = 108;
                    break;
                case 1:
                    key = 6;
                    break;
                case 2:
                    key = 84;
                    break;
                case 3:
                    key = 11;
                    break;
                default:
                    key = 64;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    @Override
    public void mouseMoved(MouseEvent e)
    {
        ClcMouseEvent me = (ClcMouseEvent) e;
        int bioPos;
        int count;

        double x = me.getDoubleX();
        bioPos= node.currentPositionProvider.getResiduePosition(x,node.scaleX);
        Sequence sequence = editor.getSequence();
        // A position with more than one primer gets only the fixed multi-primer tooltip, with no
        // highlighting and no span.
        count = strandProvider.countPrimers(sequence, bioPos, length);
        if (count > 1)
        {
            editor.setToolTip(this, e.getX(), e.getY()+24, TOOLTIP_TEXTS[0]);
            return;
        }

        // With no drawable primer, the highlight is cleared and the tooltip removed, while
        // hoverPosition keeps its last value.
        if (node.countDrawablePrimers(strandProvider, dataProvider, sequence, bioPos, this.length) == 0)
        {
            node.highlighted = false;
            editor.removeToolTip(this);
            return;
        }
        // The hover position and highlight are set before the span checks, so the node stays
        // highlighted even when no tooltip follows.
        node.hoverPosition = bioPos;
        node.highlighted = true;

        // When no primer is counted, the node stays highlighted and any earlier tooltip is left as
        // it is.
        if (strandProvider.countPrimers(sequence, bioPos, length) == 0)
        {
            return;
        }

        int beg = -1;
        int end = -1;

        // The tooltip shows one-based positions.
        boolean shouldPrimer = strandProvider.isForward (sequence, bioPos, this.length);
        if (shouldPrimer)
        {
            // Bounds are checked on zero-based indexes first, and only then are beg and end
            // rewritten as one-based inclusive positions. For example, bioPos 9 with length 20 is
            // shown as 10 to 29.
            beg = bioPos;
            if (beg < 0)
            {
                return;
            }
            end = bioPos + length;
            if (end > sequence.getLength())
            {
                return;
            }
            beg = bioPos + 1;
            end = bioPos + length;
        }
        else
        {
            // For a reverse span, bioPos 29 with length 20 passes the checks with zero-based start
            // 10 and end 30, and is shown as 11 to 30.
            beg = bioPos+1-length;
            if (beg < 0)
                return;

            end = bioPos + 1;

            if (end > sequence.getLength())
            {
                return;
            }
            beg = bioPos+2-length;
            end = bioPos + 1;
        }

        StringBuffer sb = new StringBuffer();
        sb.append (TOOLTIP_TEXTS[2] + beg + TOOLTIP_TEXTS[1] + end +"");
        // The tooltip is placed 24 pixels below the pointer.
        editor.setToolTip(this, e.getX(), e.getY()+24, sb.toString());

    }

    @Override
    public void mouseEntered(MouseEvent e)
    {
        // Entering the node switches the editor to the platform default mouse mode, and
        // mouseExited hands the mode back by passing null.
        editor.setMouseMode(this, MouseMode.PLATFORM_DEFAULT_MODE);
    }

    @Override
    public void mouseExited(MouseEvent e)
    {
        // Leaving the node clears the highlight and removes the tooltip.
        node.highlighted = false;
        editor.removeToolTip(this);
        editor.setMouseMode(this, null);
    }

}
