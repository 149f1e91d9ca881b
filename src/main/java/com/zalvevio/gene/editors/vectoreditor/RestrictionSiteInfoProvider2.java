/*
 * Adds only a constructor to the library RestrictionSiteInfoProvider, passing the workbench
 * manager to it, so the restriction-site track behaves as that base class defines.
 */
package com.zalvevio.gene.editors.vectoreditor;

import com.zalvevio.api.clc.plugins.editors.graphics.sequence.info.RestrictionSiteInfoProvider;
import com.zalvevio.api.free.workbench.WorkbenchManager;

/** The plug-in's restriction-site track. */
public class RestrictionSiteInfoProvider2 extends RestrictionSiteInfoProvider {
    public RestrictionSiteInfoProvider2(WorkbenchManager manager) {
        super(manager);
    }
}
