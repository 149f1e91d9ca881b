// Stand-in for the workbench type FeatureShowModel: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.clc.plugins.editors.graphics.sequence.sidepanel;

import com.zalvevio.api.free.editors.framework.sidepanel.SidePanelModel;

import java.util.HashSet;
import java.util.Set;

/** Which feature types the editor shows: all but the hidden ones. */
public class FeatureShowModel extends SidePanelModel implements FeatureShowModelIF {
    private final Set<String> hidden = new HashSet<String>();

    public boolean shouldShow(String type) {
        return !hidden.contains(type);
    }

    public void setShown(String type, boolean shown) {
        if (shown ? hidden.remove(type) : hidden.add(type)) {
            fireModelChanged(type);
        }
    }
}
