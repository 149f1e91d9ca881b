/*
 * Binds the min count spinner to the model's min count; the lower and upper spinners go unchanged
 * to the SpinnerBinding constructor.
 */
package com.zalvevio.gene.editors.primer;

import com.zalvevio.api.free.gui.ClcSpinner;

class MinCountBinding extends PrimerEditorPanel.SpinnerBinding
{
    final PrimerEditorPanel panel;

    MinCountBinding(PrimerEditorPanel panel, ClcSpinner lower, ClcSpinner upper)
    {
        panel.super(lower, upper);
        this.panel = panel;
    }

    @Override
    protected Object currentValue()
    {
        return panel.minCountSpinner.getValue();
    }

    /**
     * The Integer cast needs this spinner to hold Integers, unlike the Double-valued bindings; a
     * Double here throws ClassCastException.
     */
    @Override
    protected void pushToModel()
    {
        ((PrimerEditorState)panel.getModel()).setMinCount(((Integer)panel.minCountSpinner.getValue()).intValue());
    }
}
