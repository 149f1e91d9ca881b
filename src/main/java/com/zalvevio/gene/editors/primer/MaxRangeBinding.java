package com.zalvevio.gene.editors.primer;

import com.zalvevio.api.free.gui.ClcSpinner;

/**
 * Binds the max range spinner, which must hold Doubles. s1 and s2 are passed straight to
 * SpinnerBinding.
 */
class MaxRangeBinding extends PrimerEditorPanel.SpinnerBinding
{
    final PrimerEditorPanel panel;

    MaxRangeBinding(PrimerEditorPanel panel, ClcSpinner s1, ClcSpinner s2)
    {
        panel.super(s1, s2);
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
