/*
 * Binds the min percent spinner to the model, which stores the value as a fraction rather than as
 * a percentage.
 */
package com.zalvevio.gene.editors.primer;

import com.zalvevio.api.free.gui.ClcSpinner;

class MinPercentBinding extends PrimerEditorPanel.SpinnerBinding
{
    final PrimerEditorPanel panel;

    MinPercentBinding(PrimerEditorPanel panel, ClcSpinner lower, ClcSpinner upper)
    {
        panel.super(lower, upper);
        this.panel = panel;
    }

    @Override
    protected Object currentValue()
    {
        return panel.minPercentSpinner.getValue();
    }

    /**
     * Divides by 100, so a spinner showing 12.5 stores 0.125 through setMinFraction; 0.0 stores
     * 0.0.
     */
    @Override
    protected void pushToModel()
    {
        ((PrimerEditorState)panel.getModel()).setMinFraction(((Double)panel.minPercentSpinner.getValue()).doubleValue() / 100D);
    }
}
