/*
 * Pushes a changed primary preferred value to the model, after moving the minimum or maximum to it
 * when it falls outside them.
 */
package com.zalvevio.gene.editors.primer;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class PrimaryPreferredListener implements ChangeListener
{
    final PrimerEditorPanel panel;

    PrimaryPreferredListener(PrimerEditorPanel panel)
    {
        this.panel = panel;
    }

    public void stateChanged(ChangeEvent e)
    {
        int preferred = ((Integer)panel.primaryPreferredSpinner.getValue()).intValue();
        int minimum = ((Integer)panel.primaryMinSpinner.getValue()).intValue();
        int maximum = ((Integer)panel.primaryMaxSpinner.getValue()).intValue();
        // Moves the minimum and maximum along when the preferred value passes them
        if(!PrimerEditorPanel.alternateFlow && preferred < minimum)
            ((PrimerEditorState)panel.getModel()).setPrimaryMin(preferred);
        // Normal flow: preferred 30 with max 27 sets max 30, and preferred 15 with min 18 sets min
        // 15. With alternateFlow the minimum is never lowered; a preferred value below it becomes
        // the max instead, e.g. preferred 15, min 18 gives max 15.
        if(PrimerEditorPanel.alternateFlow ? preferred < minimum : maximum < preferred)
            ((PrimerEditorState)panel.getModel()).setPrimaryMax(preferred);
        ((PrimerEditorState)panel.getModel()).setPrimaryPreferred(preferred);
    }
}
