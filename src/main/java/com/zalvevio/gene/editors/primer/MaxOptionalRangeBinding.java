/*
 * Binds the max optional range spinner to the model's max optional range, passing the lower and
 * upper spinners unchanged to SpinnerBinding.
 */
package com.zalvevio.gene.editors.primer;

import com.zalvevio.api.free.gui.ClcSpinner;

class MaxOptionalRangeBinding extends PrimerEditorPanel.SpinnerBinding
{
    final PrimerEditorPanel panel;

    MaxOptionalRangeBinding(PrimerEditorPanel panel, ClcSpinner lower, ClcSpinner upper)
    {
        panel.super(lower, upper);
        this.panel = panel;
    }

    @Override
    protected Object currentValue()
    {
        return panel.maxOptionalRangeSpinner.getValue();
    }

    /**
     * Unboxes through a Double cast, so an Integer-valued spinner here would throw
     * ClassCastException instead of storing a value.
     */
    @Override
    protected void pushToModel()
    {
        ((PrimerEditorState)panel.getModel()).setMaxOptionalRange(((Double)panel.maxOptionalRangeSpinner.getValue()).doubleValue());
    }
}
