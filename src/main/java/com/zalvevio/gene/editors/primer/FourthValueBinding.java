/*
 * Keeps the fourth value spinner and the model's fourth value in step through the two
 * SpinnerBinding hooks.
 */
package com.zalvevio.gene.editors.primer;

class FourthValueBinding extends PrimerEditorPanel.SpinnerBinding
{
    final PrimerEditorPanel panel;

    @Override
    protected Object currentValue()
    {
        return panel.fourthValueSpinner.getValue();
    }

    /**
     * The cast needs the spinner to hold Doubles; any other value type throws ClassCastException.
     */
    @Override
    protected void pushToModel()
    {
        ((PrimerEditorState)panel.getModel()).setFourthValue(((Double)panel.fourthValueSpinner.getValue()).doubleValue());
    }

    FourthValueBinding(PrimerEditorPanel panel)
    {
        panel.super();
        this.panel = panel;
    }
}
