/*
 * Supplies the trace track of the sequence editor and holds the display settings that its renderer
 * reads back. getSequenceNode builds a TraceConfidenceRenderer only when the sequence carries
 * trace data, and passes itself in so the renderer can ask for height, quality colour,
 * error-probability mode and the per-base trace visibility and colour. Only the error-probability
 * flag has a setter here. The other settings keep their initial values.
 */
package com.zalvevio.gene.editors.sequence;

import com.zalvevio.api.base.math.misc.Source;
import com.zalvevio.api.clc.editors.graphics.sequence.PositionProvider;
import com.zalvevio.api.clc.graphics.framework.ChildDrawingNode;
import com.zalvevio.api.clc.plugins.editors.graphics.sequence.SequenceTypeEditor;
import com.zalvevio.api.clc.plugins.editors.graphics.sequence.info.InfoProvider;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.index.BasicIndexer;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.index.SequenceIndexer;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.trace.TraceDataTools;
import com.zalvevio.api.free.workbench.WorkbenchManager;

import java.awt.Color;

/** The trace view settings; its node is a TraceConfidenceRenderer for a sequence with trace data. */
public class SequenceInfoProvider extends InfoProvider {
    /**
     * Indexed by base number, so with the class's own numbering base 0 draws green, 1 blue, 2
     * black and 3 red; any index outside 0..3 throws ArrayIndexOutOfBoundsException.
     */
    private static final Color[] TRACE_COLORS = {Color.GREEN, Color.BLUE, Color.BLACK, Color.RED};

    /**
     * Starts at 60 and is read through getHeight; the Source height argument of getSequenceNode is
     * a separate value and does not change it.
     */
    private float height = 60;
    private boolean qualityVisible = true;
    private boolean showErrorProbability;
    private Color qualityColor = Color.LIGHT_GRAY;
    /**
     * One flag per base in the same order as TRACE_COLORS, all starting true, so every trace is
     * drawn until a flag changes.
     */
    private final boolean[] traceVisible = {true, true, true, true};

    public SequenceInfoProvider(WorkbenchManager manager) {
        super(manager);
    }

    public ChildDrawingNode getSequenceNode(PositionProvider currentPositionProvider, PositionProvider letterPositionProvider,
            BasicIndexer indexer, SequenceTypeEditor editor, Sequence sequence, Source<Double> height, boolean forward) {
        // Sequences without trace data get no node at all, so no renderer is ever created for
        // them.
        if (TraceDataTools.getTraceData(sequence) == null) {
            return null;
        }
        // The renderer takes the letter position provider before the current one, the reverse of
        // this method's parameter order. A null indexer is replaced by a new SequenceIndexer over
        // the sequence, so the renderer always receives one.
        return new TraceConfidenceRenderer(letterPositionProvider, currentPositionProvider, editor, this,
                indexer != null ? indexer : new SequenceIndexer(sequence));
    }

    public float getHeight() {
        return height;
    }

    public boolean isQualityVisible() {
        return qualityVisible;
    }

    public Color getQualityColor() {
        return qualityColor;
    }

    public boolean isShowErrorProbability() {
        return showErrorProbability;
    }

    public void setShowErrorProbability(boolean showErrorProbability) {
        this.showErrorProbability = showErrorProbability;
    }

    /** Whether the trace of the base (0 A, 1 C, 2 G, 3 T) is drawn. */
    public boolean isTraceVisible(int base) {
        // Throws ArrayIndexOutOfBoundsException for a base outside 0..3, just as getTraceColor
        // does.
        return traceVisible[base];
    }

    public Color getTraceColor(int base) {
        return TRACE_COLORS[base];
    }
}
