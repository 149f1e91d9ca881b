/*
 * Pushes a changed primary maximum to the model, first pulling the preferred value down when it
 * now exceeds the maximum.
 */
package com.zalvevio.gene.editors.primer;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class PrimaryMaxListener implements ChangeListener
{
    final PrimerEditorPanel panel;

    PrimaryMaxListener(PrimerEditorPanel panel)
    {
        this.panel = panel;
    }

    public void stateChanged(ChangeEvent e)
    {
        int preferred = ((Integer)panel.primaryPreferredSpinner.getValue()).intValue();
        int maximum = ((Integer)panel.primaryMaxSpinner.getValue()).intValue();
        // With alternateFlow set, nothing reaches the model; otherwise preferred 20 and max 18 set
        // preferred to 18, then max to 18.
        if(!PrimerEditorPanel.alternateFlow)
        {
            if(maximum < preferred)
                ((PrimerEditorState)panel.getModel()).setPrimaryPreferred(maximum);
            ((PrimerEditorState)panel.getModel()).setPrimaryMax(maximum);
        }
    }
}
