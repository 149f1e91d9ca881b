/*
 * Copies the four condition check boxes into the model on any action, then enables or disables
 * both optional range spinners from the model's condition state.
 */
package com.zalvevio.gene.editors.primer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EnableActionListener implements ActionListener
{
    final PrimerEditorPanel panel;

    EnableActionListener(PrimerEditorPanel panel)
    {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e)
    {
        boolean flag = PrimerEditorPanel.alternateFlow;
        boolean selected;
        selected = panel.firstConditionCheckBox.isSelected();
        ((PrimerEditorState)panel.getModel()).setFirstCondition(selected);
        selected = panel.thirdConditionCheckBox.isSelected();
        ((PrimerEditorState)panel.getModel()).setThirdCondition(selected);
        selected = panel.fourthConditionCheckBox.isSelected();
        ((PrimerEditorState)panel.getModel()).setFourthCondition(selected);
        selected = panel.secondConditionCheckBox.isSelected();
        ((PrimerEditorState)panel.getModel()).setSecondCondition(selected);
        // Both spinners get the same result, computed after all four setters so it reads the model
        // as they left it; with primary off and secondary on, the spinners are enabled only when
        // alternateFlow is false.
        panel.minOptionalRangeSpinner.setEnabled(((PrimerEditorState)panel.getModel()).isPrimaryConditionActive() || !flag && ((PrimerEditorState)panel.getModel()).isSecondaryConditionActive());
        panel.maxOptionalRangeSpinner.setEnabled(((PrimerEditorState)panel.getModel()).isPrimaryConditionActive() || !flag && ((PrimerEditorState)panel.getModel()).isSecondaryConditionActive());
    }
}
