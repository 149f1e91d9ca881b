/*
 * Pushes a changed secondary maximum to the model, first pulling the preferred value down when it
 * now exceeds the maximum.
 */
package com.zalvevio.gene.editors.primer;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SecondaryMaxListener
    implements ChangeListener
{
    final PrimerEditorPanel panel;

    SecondaryMaxListener(PrimerEditorPanel panel)
    {
        this.panel = panel;
    }

    public void stateChanged(ChangeEvent e)
    {
        int preferred = ((Integer)panel.secondaryPreferredSpinner.getValue()).intValue();
        int maximum = ((Integer)panel.secondaryMaxSpinner.getValue()).intValue();
        // With alternateFlow set, nothing reaches the model; otherwise preferred 12 and max 10 set
        // preferred to 10, then max to 10.
        if(!PrimerEditorPanel.alternateFlow)
        {
            if(maximum < preferred)
    			((PrimerEditorState)panel.getModel()).setSecondaryPreferred(maximum);
    		((PrimerEditorState)panel.getModel()).setSecondaryMax(maximum);
        }
    }
}
