package com.zalvevio.gene.editors.primer;

import com.zalvevio.api.free.gui.ClcSpinner;

/**
 * Binds the min range spinner, which must hold Doubles. s1 and s2 are passed straight to
 * SpinnerBinding.
 */
class MinRangeBinding extends PrimerEditorPanel.SpinnerBinding
{
    final PrimerEditorPanel panel;

    MinRangeBinding(PrimerEditorPanel panel, ClcSpinner s1, ClcSpinner s2)
    {
        panel.super(s1, s2);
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
