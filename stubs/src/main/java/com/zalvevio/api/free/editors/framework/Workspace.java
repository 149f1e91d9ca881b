// Stand-in for the workbench type Workspace: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.free.editors.framework;

import com.zalvevio.api.free.datatypes.ClcObject;

import java.util.ArrayList;
import java.util.List;

/** Records what it was asked to open and how its area was split. */
public class Workspace {
    private final List<Object[]> opened = new ArrayList<Object[]>();
    private final List<Object[]> splits = new ArrayList<Object[]>();

    public void edit(ClcObject[] objects, Object editor) {
        opened.add(new Object[]{objects, editor});
    }

    public void splitCurrentArea(Object editor, AreaSplitType type) {
        splits.add(new Object[]{editor, type});
    }

    public List<Object[]> getOpened() {
        return opened;
    }

    public List<Object[]> getSplits() {
        return splits;
    }
}
