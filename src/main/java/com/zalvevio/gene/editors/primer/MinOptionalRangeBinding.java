/*
 * Binds the min optional range spinner to the model's min optional range, passing the lower and
 * upper spinners unchanged to SpinnerBinding.
 */
package com.zalvevio.gene.editors.primer;

import com.zalvevio.api.free.gui.ClcSpinner;

class MinOptionalRangeBinding extends PrimerEditorPanel.SpinnerBinding
{
    final PrimerEditorPanel panel;

    MinOptionalRangeBinding(PrimerEditorPanel panel, ClcSpinner lower, ClcSpinner upper)
    {
        panel.super(lower, upper);
        this.panel = panel;
    }

    @Override
    protected Object currentValue()
    {
        return panel.minOptionalRangeSpinner.getValue();
    }

    /**
     * Unboxes through a Double cast, so an Integer-valued spinner here would throw
     * ClassCastException instead of storing a value.
     */
    @Override
    protected void pushToModel()
    {
        ((PrimerEditorState)panel.getModel()).setMinOptionalRange(((Double)panel.minOptionalRangeSpinner.getValue()).doubleValue());
    }
}
