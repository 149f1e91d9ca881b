/*
 * Keeps the first value spinner and the model's first value in step through the two SpinnerBinding
 * hooks.
 */
package com.zalvevio.gene.editors.primer;

class FirstValueBinding extends PrimerEditorPanel.SpinnerBinding
{
    final PrimerEditorPanel panel;

    @Override
    protected Object currentValue()
    {
        return panel.firstValueSpinner.getValue();
    }

    @Override
    protected void pushToModel()
    {
        ((PrimerEditorState)panel.getModel()).setFirstValue(((Double)panel.firstValueSpinner.getValue()).doubleValue());
    }

    /**
     * panel.super() supplies the enclosing panel that the inner SpinnerBinding class needs; the
     * field is assigned only afterwards.
     */
    FirstValueBinding(PrimerEditorPanel panel)
    {
        panel.super();
        this.panel = panel;
    }
}
