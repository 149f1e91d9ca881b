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
        int lowerBound = ((Integer)panel.primaryPreferredSpinner.getValue()).intValue();
        int reverseBound = ((Integer)panel.primaryMaxSpinner.getValue()).intValue();
        // In alternateFlow a change to the maximum never reaches the model. Otherwise a lowered
        // maximum first pulls the preferred value down to it.
        if(!PrimerEditorPanel.alternateFlow)
        {
            if(reverseBound < lowerBound)
                ((PrimerEditorState)panel.getModel()).setPrimaryPreferred(reverseBound);
            ((PrimerEditorState)panel.getModel()).setPrimaryMax(reverseBound);
        }
    }
}
