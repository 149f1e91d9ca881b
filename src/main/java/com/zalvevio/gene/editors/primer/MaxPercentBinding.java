/*
 * Binds the max percent spinner to the model, which stores the value as a fraction rather than as
 * a percentage.
 */
package com.zalvevio.gene.editors.primer;

import com.zalvevio.api.free.gui.ClcSpinner;

class MaxPercentBinding extends PrimerEditorPanel.SpinnerBinding
{
    final PrimerEditorPanel panel;

    MaxPercentBinding(PrimerEditorPanel panel, ClcSpinner lower, ClcSpinner upper)
    {
        panel.super(lower, upper);
        this.panel = panel;
    }

    @Override
    protected Object currentValue()
    {
        return panel.maxPercentSpinner.getValue();
    }

    /**
     * Divides by 100, so a spinner showing 45.0 stores 0.45 through setMaxFraction; 100.0 stores
     * 1.0.
     */
    @Override
    protected void pushToModel()
    {
        ((PrimerEditorState)panel.getModel()).setMaxFraction(((Double)panel.maxPercentSpinner.getValue()).doubleValue() / 100D);
    }
}
