// Stand-in for the workbench type SequenceInfoModel: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.clc.plugins.editors.graphics.sequence.sidepanel;

import com.zalvevio.api.clc.plugins.editors.graphics.sequence.info.InfoProvider;
import com.zalvevio.api.free.editors.framework.sidepanel.SidePanelModel;

import java.util.ArrayList;
import java.util.List;

/** The info providers of an editor and whether each one's graph is shown. */
public class SequenceInfoModel extends SidePanelModel {
    private final List<InfoProvider> providers = new ArrayList<InfoProvider>();
    private final List<Boolean> shown = new ArrayList<Boolean>();

    public void addDataProvider(InfoProvider provider, boolean showGraph) {
        providers.add(provider);
        shown.add(showGraph);
        fireModelChanged(provider);
    }

    public InfoProvider[] getDataProviders() {
        return providers.toArray(new InfoProvider[0]);
    }

    public boolean showGraph(int index) {
        return shown.get(index);
    }
}
