package com.zalvevio.gene.editors.primer;

import com.zalvevio.api.free.gui.ClcSpinner;

/**
 * Binds the max range spinner, which must hold Doubles. lower and upper are passed straight to
 * SpinnerBinding.
 */
class MaxRangeBinding extends PrimerEditorPanel.SpinnerBinding
{
    final PrimerEditorPanel panel;

    MaxRangeBinding(PrimerEditorPanel panel, ClcSpinner lower, ClcSpinner upper)
    {
        panel.super(lower, upper);
        this.panel = panel;
    }

    @Override
    protected Object currentValue()
    {
        return panel.maxRangeSpinner.getValue();
    }

    @Override
    protected void pushToModel()
    {
        ((PrimerEditorState)panel.getModel()).setMaxRange(((Double)panel.maxRangeSpinner.getValue()).doubleValue());
    }
}
