/*
 * Binds the max count spinner to the model's max count; the lower and upper spinners go unchanged
 * to the SpinnerBinding constructor.
 */
package com.zalvevio.gene.editors.primer;

import com.zalvevio.api.free.gui.ClcSpinner;

class MaxCountBinding
    extends PrimerEditorPanel.SpinnerBinding
{
    final PrimerEditorPanel panel;

    MaxCountBinding(PrimerEditorPanel panel, ClcSpinner lower, ClcSpinner upper)
    {
        panel.super(lower, upper);
        this.panel = panel;
    }

    @Override
    protected Object currentValue()
    {
        return panel.maxCountSpinner.getValue();
    }

    /**
     * The Integer cast needs this spinner to hold Integers, unlike the Double-valued bindings; a
     * Double here throws ClassCastException.
     */
    @Override
    protected void pushToModel()
    {
        ((PrimerEditorState)panel.getModel()).setMaxCount(((Integer)panel.maxCountSpinner.getValue()).intValue());
    }
}
