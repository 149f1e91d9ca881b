// Stand-in for the workbench type InfoProviderGroupDefinition: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.clc.plugins.editors.graphics.sequence.info;

import java.util.ArrayList;
import java.util.List;

/** A group of info providers; it keeps the prototypes registered with it, by index where given. */
public class InfoProviderGroupDefinition {
    private final List<InfoProvider> prototypes = new ArrayList<InfoProvider>();

    public void addInfoProviderPrototype(InfoProvider prototype) {
        prototypes.add(prototype);
    }

    /** Places the prototype at the index; the host's own providers before it are not rebuilt (null). */
    public void addInfoProviderPrototype(int index, InfoProvider prototype) {
        while (prototypes.size() < index) {
            prototypes.add(null);
        }
        prototypes.add(index, prototype);
    }

    public List<InfoProvider> getPrototypes() {
        return prototypes;
    }
}
