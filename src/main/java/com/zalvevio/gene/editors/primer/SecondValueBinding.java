/*
 * Keeps the second value spinner and the model's second value in step through the two
 * SpinnerBinding hooks.
 */
package com.zalvevio.gene.editors.primer;

class SecondValueBinding extends PrimerEditorPanel.SpinnerBinding
{
    final PrimerEditorPanel panel;

    @Override
    protected Object currentValue()
    {
        return panel.secondValueSpinner.getValue();
    }

    /**
     * The cast needs the spinner to hold Doubles; any other value type throws ClassCastException.
     */
    @Override
    protected void pushToModel()
    {
        ((PrimerEditorState)panel.getModel()).setSecondValue(((Double)panel.secondValueSpinner.getValue()).doubleValue());
    }

    SecondValueBinding(PrimerEditorPanel panel)
    {
        panel.super();
        this.panel = panel;
    }
}
