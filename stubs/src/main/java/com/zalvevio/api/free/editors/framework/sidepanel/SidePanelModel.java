// Stand-in for the workbench type SidePanelModel: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.free.editors.framework.sidepanel;

import com.zalvevio.api.free.editors.framework.sidepanel.event.SidePanelEvent;

import java.util.ArrayList;
import java.util.List;

/** Settings shown in an editor's side panel; listeners hear of each change. */
public class SidePanelModel {
    private final List<SidePanelListener> listeners = new ArrayList<SidePanelListener>();

    public void addSidePanelListener(SidePanelListener listener, boolean notifyAtOnce) {
        listeners.add(listener);
    }

    public void removeSidePanelListener(SidePanelListener listener) {
        listeners.remove(listener);
    }

    public List<SidePanelListener> getSidePanelListeners() {
        return listeners;
    }

    protected void fireModelChanged(Object source) {
        SidePanelEvent event = new SidePanelEvent(source);
        for (SidePanelListener listener : new ArrayList<SidePanelListener>(listeners)) {
            listener.modelChanged(this, event);
        }
    }
}
