/*
 * Pushes a changed secondary minimum to the model, after moving the preferred value and maximum
 * when the new minimum passes them.
 */
package com.zalvevio.gene.editors.primer;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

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
        int preferred = ((Integer)panel.secondaryPreferredSpinner.getValue()).intValue();
        int minimum = ((Integer)panel.secondaryMinSpinner.getValue()).intValue();
        int maximum = ((Integer)panel.secondaryMaxSpinner.getValue()).intValue();
        // Moves the preferred value and maximum along when the minimum passes them
        if(!PrimerEditorPanel.alternateFlow && preferred < minimum)
            ((PrimerEditorState)panel.getModel()).setSecondaryPreferred(minimum);
        // Normal flow: min 9 with preferred 7 and max 8 sets preferred 9 and max 9. With
        // alternateFlow the preferred value is left alone, and the max becomes the minimum
        // whenever preferred exceeds it, e.g. preferred 7, min 5 gives max 5.
        if(PrimerEditorPanel.alternateFlow ? preferred > minimum : minimum > maximum)
            ((PrimerEditorState)panel.getModel()).setSecondaryMax(minimum);
        ((PrimerEditorState)panel.getModel()).setSecondaryMin(minimum);
    }
}
