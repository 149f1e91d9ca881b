package com.zalvevio.gene.editors.primer;

import com.zalvevio.api.free.gui.ClcSpinner;

/**
 * Binds the min range spinner, which must hold Doubles. lower and upper are passed straight to
 * SpinnerBinding.
 */
class MinRangeBinding extends PrimerEditorPanel.SpinnerBinding
{
    final PrimerEditorPanel panel;

    MinRangeBinding(PrimerEditorPanel panel, ClcSpinner lower, ClcSpinner upper)
    {
        panel.super(lower, upper);
        this.panel = panel;
    }

    @Override
    protected Object currentValue()
    {
        return panel.minRangeSpinner.getValue();
    }

    @Override
    protected void pushToModel()
    {
        ((PrimerEditorState)panel.getModel()).setMinRange(((Double)panel.minRangeSpinner.getValue()).doubleValue());
    }
}
