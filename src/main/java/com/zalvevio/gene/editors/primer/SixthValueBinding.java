/*
 * Keeps the sixth value spinner and the model's sixth value in step through the two SpinnerBinding
 * hooks.
 */
package com.zalvevio.gene.editors.primer;

class SixthValueBinding extends PrimerEditorPanel.SpinnerBinding
{
    final PrimerEditorPanel panel;

    /**
     * panel.super() supplies the enclosing panel that the inner SpinnerBinding class needs; the
     * field is assigned only afterwards.
     */
    SixthValueBinding(PrimerEditorPanel panel)
    {
        panel.super();
        this.panel = panel;
    }

    @Override
    protected Object currentValue()
    {
        return panel.sixthValueSpinner.getValue();
    }

    @Override
    protected void pushToModel()
    {
        ((PrimerEditorState)panel.getModel()).setSixthValue(((Double)panel.sixthValueSpinner.getValue()).doubleValue());
    }
}
