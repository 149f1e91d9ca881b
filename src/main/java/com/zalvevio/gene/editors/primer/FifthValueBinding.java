/*
 * Keeps the fifth value spinner and the model's fifth value in step through the two SpinnerBinding
 * hooks.
 */
package com.zalvevio.gene.editors.primer;

class FifthValueBinding extends PrimerEditorPanel.SpinnerBinding
{
    final PrimerEditorPanel panel;

    @Override
    protected Object currentValue()
    {
        return panel.fifthValueSpinner.getValue();
    }

    /**
     * The cast needs the spinner to hold Doubles; any other value type throws ClassCastException.
     */
    @Override
    protected void pushToModel()
    {
        ((PrimerEditorState)panel.getModel()).setFifthValue(((Double)panel.fifthValueSpinner.getValue()).doubleValue());
    }

    FifthValueBinding(PrimerEditorPanel panel)
    {
        panel.super();
        this.panel = panel;
    }
}
