// Stand-in for the workbench type ClcAction: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.free.actions.framework;

import com.zalvevio.api.free.workbench.WorkbenchManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** A command of the workbench; it runs its execute when performed. */
public abstract class ClcAction extends AbstractAction {
    private static final long serialVersionUID = 1L;
    protected WorkbenchManager manager;

    public void init(WorkbenchManager manager) {
        this.manager = manager;
        putValue(NAME, getName());
    }

    public WorkbenchManager getManager() {
        return manager;
    }

    public abstract String getName();

    protected abstract void execute(ActionEvent e);

    public void actionPerformed(ActionEvent e) {
        execute(e);
    }
}
