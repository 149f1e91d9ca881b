// Stand-in for the workbench type SidePanel: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.free.editors.framework.sidepanel;

import java.awt.Component;

/** An editor's side panel: its models; a change of any model reaches its listeners. */
public class SidePanel extends SidePanelModel {
    public void addModel(SidePanelModel model, Component view) {
        model.addSidePanelListener((changed, event) -> fireModelChanged(event.getSource()), false);
    }
}
