/*
 * Hands every action event it receives unchanged to the model's handleAction, leaving all
 * interpretation to the model.
 */
package com.zalvevio.gene.editors.primer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardActionListener implements ActionListener
{
    final PrimerEditorPanel panel;

    ForwardActionListener(PrimerEditorPanel panel)
    {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e)
    {
        ((PrimerEditorState)panel.getModel()).handleAction(e);
    }
}
