/*
 * Links the panel's percent spinner to the PrimerModel, which stores the value as a fraction.
 */
package com.zalvevio.gene.editors.primer;

import com.zalvevio.api.free.gui.ClcSpinner;

class ModelSpinnerBinding extends PrimerSettingsPanel.SpinnerBinding
{

    ModelSpinnerBinding(PrimerSettingsPanel panel, ClcSpinner lower, ClcSpinner upper)
    {
        // This is a qualified superclass call, because SpinnerBinding is an inner class of
        // PrimerSettingsPanel.
        panel.super(lower, upper);
        this.panel = panel;
    }

    /**
     * Stores the percentage divided by 100, so a spinner value of 45.0 sets a fraction of 0.45.
     */
    @Override
    protected void writeValue()
    {
        ((PrimerModel)panel.getModel()).setFraction(((Double)panel.percentSpinner.getValue()).doubleValue() / 100D);
    }

    @Override
    protected Object readValue()
    {
        return panel.percentSpinner.getValue();
    }

    final PrimerSettingsPanel panel;
}
