// Stand-in for the workbench type SidePanel: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.free.editors.framework.sidepanel;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

/** An editor's side panel: its models with their views; a change of any model reaches its listeners. */
public class SidePanel extends SidePanelModel {
    private final List<Component> views = new ArrayList<Component>();

    public void addModel(SidePanelModel model, Component view) {
        views.add(view);
        model.addSidePanelListener((changed, event) -> fireModelChanged(event.getSource()), false);
    }

    public List<Component> getViews() {
        return views;
    }
}
