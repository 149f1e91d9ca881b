// Stand-in for the workbench type FeatureFilter: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.clc.plugins.editors.graphics.sequence.util;

import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;

/** Adds features of its own to a feature source. */
public interface FeatureFilter {
    boolean accept(Sequence sequence, FeatureInfo feature);
}
