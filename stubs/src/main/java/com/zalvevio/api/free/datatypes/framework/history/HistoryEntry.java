// Stand-in for the workbench type HistoryEntry: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.free.datatypes.framework.history;

import com.zalvevio.api.free.workbench.WorkbenchManager;

import java.util.LinkedHashMap;
import java.util.Map;

public class HistoryEntry {
    private final String description;
    private final Map<String, String> parameters = new LinkedHashMap<String, String>();
    private final Map<String, Object> audit = new LinkedHashMap<String, Object>();

    public HistoryEntry(String description, WorkbenchManager manager) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void addParameterEntry(String key, String value) {
        parameters.put(key, value);
    }

    public Map<String, String> getParameters() {
        return parameters;
    }

    public Map<String, Object> getAudit() {
        return audit;
    }
}
