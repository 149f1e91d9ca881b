// Stand-in for the workbench type FeatureRenderSettings: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.clc.plugins.editors.graphics.sequence.util;

import com.zalvevio.api.clc.plugins.editors.graphics.sequence.sidepanel.FeatureNameMode;
import com.zalvevio.api.clc.plugins.editors.graphics.sequence.sidepanel.FeaturePositionMode;
import com.zalvevio.api.clc.plugins.editors.graphics.sequence.sidepanel.FeatureSpreadMode;

/** How a feature track draws its features. */
public class FeatureRenderSettings implements Cloneable {
    public static final int BLUNT_END = 1;

    public float transparency = 1f;
    public boolean isSelection;
    public int frontEndType;
    public boolean connect = true;
    public float halfWidth = 5f;
    public FeatureNameMode nameMode;
    public FeatureSpreadMode spread;
    public FeaturePositionMode position;

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
