// Stand-in for the workbench type SequenceEditorKeyDispatcher: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.clc.plugins.editors.graphics.sequence;

import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;
import com.zalvevio.api.free.workbench.WorkbenchManager;

import java.awt.event.KeyEvent;

public interface SequenceEditorKeyDispatcher {
    boolean dispatchKeyEvent(WorkbenchManager manager, Sequence sequence, KeyEvent e);
}
