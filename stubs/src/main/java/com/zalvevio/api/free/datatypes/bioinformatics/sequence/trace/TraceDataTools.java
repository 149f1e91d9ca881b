// Stand-in for the workbench type TraceDataTools: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.free.datatypes.bioinformatics.sequence.trace;

import com.zalvevio.api.free.datatypes.bioinformatics.sequence.BasicSequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.qualityscores.QualityScores;

import java.util.Map;
import java.util.WeakHashMap;

/** Traces and quality scores attached to sequences. */
public class TraceDataTools {
    private static final Map<BasicSequence, TraceData> TRACES = new WeakHashMap<BasicSequence, TraceData>();
    private static final Map<BasicSequence, QualityScores> SCORES = new WeakHashMap<BasicSequence, QualityScores>();

    public static void attach(BasicSequence sequence, TraceData traceData, QualityScores scores) {
        TRACES.put(sequence, traceData);
        SCORES.put(sequence, scores);
    }

    public static TraceData getTraceData(BasicSequence sequence) {
        return TRACES.get(sequence);
    }

    public static QualityScores getQualityScores(BasicSequence sequence) {
        return SCORES.get(sequence);
    }
}
