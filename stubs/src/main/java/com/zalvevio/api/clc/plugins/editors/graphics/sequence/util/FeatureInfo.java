// Stand-in for the workbench type FeatureInfo: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.clc.plugins.editors.graphics.sequence.util;

import com.zalvevio.api.free.datatypes.bioinformatics.sequence.region.Region;

/** A feature of a sequence: its type and region. */
public class FeatureInfo {
    public final String type;
    public final Region region;

    public FeatureInfo(String type, Region region) {
        this.type = type;
        this.region = region;
    }
}
