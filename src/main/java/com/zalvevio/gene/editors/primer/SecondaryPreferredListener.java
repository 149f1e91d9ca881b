/*
 * Pushes a changed secondary preferred value to the model, after moving the minimum or maximum to
 * it when it falls outside them.
 */
package com.zalvevio.gene.editors.primer;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SecondaryPreferredListener
    implements ChangeListener
{
    final PrimerEditorPanel panel;

    SecondaryPreferredListener(PrimerEditorPanel panel)
    {
        this.panel = panel;
    }

    public void stateChanged(ChangeEvent e)
    {
        int preferred = ((Integer)panel.secondaryPreferredSpinner.getValue()).intValue();
        int minimum = ((Integer)panel.secondaryMinSpinner.getValue()).intValue();
        int maximum = ((Integer)panel.secondaryMaxSpinner.getValue()).intValue();
        // Moves the minimum and maximum along when the preferred value passes them
        if(!PrimerEditorPanel.alternateFlow && preferred < minimum)
    		((PrimerEditorState)panel.getModel()).setSecondaryMin(preferred);
        // Normal flow: preferred 12 with max 10 sets max 12, and preferred 3 with min 5 sets min
        // 3. With alternateFlow the minimum is never lowered; a preferred value below it becomes
        // the max instead, e.g. preferred 3, min 5 gives max 3.
        if(PrimerEditorPanel.alternateFlow ? preferred < minimum : maximum < preferred)
    		((PrimerEditorState)panel.getModel()).setSecondaryMax(preferred);
		((PrimerEditorState)panel.getModel()).setSecondaryPreferred(preferred);
    }
}
