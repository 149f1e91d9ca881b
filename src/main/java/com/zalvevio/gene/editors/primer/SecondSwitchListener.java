/*
 * Mirrors the second switch check box into the model each time it fires an action, passing its
 * selected state straight through.
 */
package com.zalvevio.gene.editors.primer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondSwitchListener implements ActionListener
{
    final PrimerEditorPanel panel;

    SecondSwitchListener(PrimerEditorPanel panel)
    {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e)
    {
        boolean selected = panel.secondSwitchCheckBox.isSelected();
        ((PrimerEditorState)panel.getModel()).setSecondSwitch(selected);
    }
}
