package com.zalvevio.gene.editors.primer;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Pushes the secondary preferred value and maximum up to a raised minimum. For example, min 22
 * with preferred 20 and max 21 sets both to 22.
 */
class SecondaryMinListener
    implements ChangeListener
{
    final PrimerEditorPanel panel;

    SecondaryMinListener(PrimerEditorPanel panel)
    {
        this.panel = panel;
    }

    public void stateChanged(ChangeEvent e)
    {
        int lowerBound = ((Integer)panel.secondaryPreferredSpinner.getValue()).intValue();
        int forwardBound = ((Integer)panel.secondaryMinSpinner.getValue()).intValue();
        int reverseBound = ((Integer)panel.secondaryMaxSpinner.getValue()).intValue();
        // Moves the preferred value and maximum along when the minimum passes them
        if(!PrimerEditorPanel.alternateFlow && lowerBound < forwardBound)
            ((PrimerEditorState)panel.getModel()).setSecondaryPreferred(forwardBound);
        // In alternateFlow the preferred value stays put, and the maximum is set to the minimum
        // whenever the minimum drops below the preferred value.
        if(PrimerEditorPanel.alternateFlow ? lowerBound > forwardBound : forwardBound > reverseBound)
            ((PrimerEditorState)panel.getModel()).setSecondaryMax(forwardBound);
        ((PrimerEditorState)panel.getModel()).setSecondaryMin(forwardBound);
    }
}
