package com.zalvevio.gene.editors.primer;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Drags the primary minimum or maximum along with the preferred spinner. In normal flow, max 24
 * with preferred 25 sets max to 25.
 */
class PrimaryPreferredListener implements ChangeListener
{
    final PrimerEditorPanel panel;

    PrimaryPreferredListener(PrimerEditorPanel panel)
    {
        this.panel = panel;
    }

    public void stateChanged(ChangeEvent e)
    {
        int lowerBound = ((Integer)panel.primaryPreferredSpinner.getValue()).intValue();
        int forwardBound = ((Integer)panel.primaryMinSpinner.getValue()).intValue();
        int reverseBound = ((Integer)panel.primaryMaxSpinner.getValue()).intValue();
        // Moves the minimum and maximum along when the preferred value passes them
        if(!PrimerEditorPanel.alternateFlow && lowerBound < forwardBound)
            ((PrimerEditorState)panel.getModel()).setPrimaryMin(lowerBound);
        // In alternateFlow only the maximum moves. It is set to the preferred value when that
        // falls below the minimum.
        if(PrimerEditorPanel.alternateFlow ? lowerBound < forwardBound : reverseBound < lowerBound)
            ((PrimerEditorState)panel.getModel()).setPrimaryMax(lowerBound);
        ((PrimerEditorState)panel.getModel()).setPrimaryPreferred(lowerBound);
    }
}
