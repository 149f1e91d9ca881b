/*
 * Keeps the third value spinner and the model's third value in step through the two SpinnerBinding
 * hooks.
 */
package com.zalvevio.gene.editors.primer;

class ThirdValueBinding extends PrimerEditorPanel.SpinnerBinding
{
    final PrimerEditorPanel panel;

    @Override
    protected Object currentValue()
    {
        return panel.thirdValueSpinner.getValue();
    }

    /**
     * The cast needs the spinner to hold Doubles; any other value type throws ClassCastException.
     */
    @Override
    protected void pushToModel()
    {
        ((PrimerEditorState)panel.getModel()).setThirdValue(((Double)panel.thirdValueSpinner.getValue()).doubleValue());
    }

    ThirdValueBinding(PrimerEditorPanel panel)
    {
        panel.super();
        this.panel = panel;
    }
}
