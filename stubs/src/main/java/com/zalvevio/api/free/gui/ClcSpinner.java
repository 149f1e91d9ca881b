// Stand-in for the workbench type ClcSpinner: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.free.gui;

import javax.swing.JSpinner;
import javax.swing.SpinnerModel;

public class ClcSpinner extends JSpinner {
    private static final long serialVersionUID = 1L;

    public ClcSpinner(SpinnerModel model) {
        super(model);
    }
}
