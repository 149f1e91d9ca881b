// Stand-in for the workbench type AuditHelper: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.free.audit;

import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.region.Region;
import com.zalvevio.api.free.datatypes.framework.history.HistoryEntry;
import com.zalvevio.api.free.workbench.WorkbenchManager;

/** Records who changed which region of the sequence on the history entry. */
public class AuditHelper {
    public static void addAuditInformation(WorkbenchManager manager, Sequence sequence, HistoryEntry entry, Region region) {
        entry.getAudit().put("user", manager.getUserName());
        entry.getAudit().put("region", region);
    }
}
