/*
 * Keeps the seventh value spinner and the model's seventh value in step through the two
 * SpinnerBinding hooks.
 */
package com.zalvevio.gene.editors.primer;

class SeventhValueBinding extends PrimerEditorPanel.SpinnerBinding
{
    final PrimerEditorPanel panel;

    @Override
    protected Object currentValue()
    {
        return panel.seventhValueSpinner.getValue();
    }

    /**
     * The cast needs the spinner to hold Doubles; any other value type throws ClassCastException.
     */
    @Override
    protected void pushToModel()
    {
        ((PrimerEditorState)panel.getModel()).setSeventhValue(((Double)panel.seventhValueSpinner.getValue()).doubleValue());
    }

    SeventhValueBinding(PrimerEditorPanel panel)
    {
        panel.super();
        this.panel = panel;
    }
}
