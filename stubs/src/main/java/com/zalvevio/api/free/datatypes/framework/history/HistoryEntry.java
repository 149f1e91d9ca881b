// Stand-in for the workbench type HistoryEntry: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.free.datatypes.framework.history;

import com.zalvevio.api.free.workbench.WorkbenchManager;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HistoryEntry {
    private final List<Map.Entry<String, String>> parameters = new ArrayList<Map.Entry<String, String>>();
    private final Map<String, Object> audit = new LinkedHashMap<String, Object>();

    public HistoryEntry(String description, WorkbenchManager manager) {
    }

    public void addParameterEntry(String key, String value) {
        parameters.add(new AbstractMap.SimpleEntry<String, String>(key, value));
    }

    /** The parameter entries in the order they were added; each is kept, even under a name already used. */
    public List<Map.Entry<String, String>> getParameters() {
        return parameters;
    }

    public Map<String, Object> getAudit() {
        return audit;
    }
}
