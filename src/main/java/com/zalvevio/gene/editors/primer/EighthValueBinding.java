/*
 * Keeps the eighth value spinner and the model's eighth value in step through the two
 * SpinnerBinding hooks.
 */
package com.zalvevio.gene.editors.primer;

class EighthValueBinding extends PrimerEditorPanel.SpinnerBinding
{
    final PrimerEditorPanel panel;

    @Override
    protected Object currentValue()
    {
        return panel.eighthValueSpinner.getValue();
    }

    /**
     * The cast needs the spinner to hold Doubles; any other value type throws ClassCastException.
     */
    @Override
    protected void pushToModel()
    {
        ((PrimerEditorState)panel.getModel()).setEighthValue(((Double)panel.eighthValueSpinner.getValue()).doubleValue());
    }

    EighthValueBinding(PrimerEditorPanel panel)
    {
        panel.super();
        this.panel = panel;
    }
}
