/*
 * Turns mouse input over the trace track into a vertical zoom of trace amplitude and a status-bar
 * readout of quality. A press on a base records the start Y and the log of the current scale. Each
 * drag then sets the scale from the vertical distance moved, clamped in log space. Moves post the
 * confidence or error probability of the base under the pointer and switch the tooltip and drag
 * mouse mode on or off. Release and exit reset the drag state.
 */
package com.zalvevio.gene.editors.sequence;

import com.zalvevio.api.clc.graphics.framework.ClcMouseEvent;
import com.zalvevio.api.clc.graphics.modes.MouseMode;
import com.zalvevio.api.clc.plugins.editors.graphics.sequence.SequenceTypeEditor;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.index.BasicIndexer;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.trace.TraceDataReaderTools;

import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;

class TraceMouseListener extends MouseInputAdapter {

    final SequenceTypeEditor editor; 
    final TraceConfidenceRenderer renderer;
    final BasicIndexer indexer;
    /**
     * The drag fields are NaN whenever no drag is active; dragging guards every use of them.
     */
    private boolean dragging = false;
    private double dragStartY = Double.NaN;
    private double dragStartLogScale = Double.NaN;

    TraceMouseListener(TraceConfidenceRenderer renderer, SequenceTypeEditor editor, BasicIndexer indexer) {
        this.renderer = renderer;
        this.editor = editor;
        this.indexer = indexer;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if (!isWithinSequence(e)) {
            return;
        }
        ClcMouseEvent clcEvent = (ClcMouseEvent) e;
        // Pan mode makes isWithinSequence false, so presses made while panning never start a drag.
        editor.setMouseMode(this, MouseMode.DRAG_UP_DOWN_MODE);
        editor.removeToolTip(this);
        dragStartY = clcEvent.getDoubleY();
        // Dragging works on the logarithm so equal distances multiply the scale by equal factors.
        dragStartLogScale = Math.log(renderer.getScale());
        dragging = true;
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        if (!dragging) {
            return;
        }
        editor.setMouseMode(this, MouseMode.DRAG_UP_DOWN_MODE);

        ClcMouseEvent clcEvent = (ClcMouseEvent) e;
        // A drag the full track height toward smaller Y adds 4 to the log scale; on height 100, 25
        // units add 1, multiplying the scale by e.
        final double logScaleDelta = 4.0 * ((dragStartY - clcEvent.getDoubleY()) / renderer.getSettings().getHeight());
        // The log scale stays within -4 to 4, so the factor is kept between about 0.018 and 54.6.
        double newLogScale = Math.min(4, Math.max(-4, dragStartLogScale + logScaleDelta));
        renderer.setScale(Math.exp(newLogScale));
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        dragStartY = Double.NaN;
        dragStartLogScale = Double.NaN;
        dragging = false;
        ClcMouseEvent clcEvent = (ClcMouseEvent) e;
        final double doubleX = clcEvent.getDoubleX();
        final double doubleY = clcEvent.getDoubleY();
        // A release still over a base keeps the tooltip and mouse mode; otherwise both are
        // removed.
        if (renderer.isInside(doubleX, doubleY)) {
            if (isWithinSequence(e)) {
                showTooltip(e);
                return;
            }
        }
        editor.removeToolTip(this);
        editor.setMouseMode(this, null);
    }

    private void showTooltip(MouseEvent e) {
        editor.setToolTip(this, e.getX() + 10.0, e.getY() + 10.0, "");
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        ClcMouseEvent clcEvent = (ClcMouseEvent) e;
        if (renderer.qualityScores != null) {
            double mx = clcEvent.getDoubleX();
            // The x coordinate is first mapped to a residue index, then through the indexer to a
            // sequence position.
            int seqPos = renderer.currentPositionProvider.getResiduePosition(mx, renderer.scaleX);
            if (seqPos < 0) {
                editor.getManager().getMainFrame().postInformation("");
            } else {
                boolean reverse = renderer.qualityScores.isReverse();
                if (reverse) {
                    // Reversed quality scores are stored back to front, so the position is
                    // mirrored against the sequence length.
                    seqPos = renderer.sequence.getLength() - 1 - indexer.getSequencePosition(seqPos);
                } else {
                    seqPos = indexer.getSequencePosition(seqPos);
                }
                if (renderer.getSettings().isQualityVisible()) {
                    boolean outOfRange = false;
                    if (0 > mx) {
                        outOfRange = true;
                    }
                    if (0 > seqPos) {
                        outOfRange = true;
                    }
                    // Positions at or past the number of scored bases have no confidence to show.
                    if (renderer.qualityScores.getNrOfBases() <= seqPos) {
                        outOfRange = true;
                    }
                    if (!outOfRange) {
                        boolean showErrorProbability = false;
                        if (renderer.getSettings().isShowErrorProbability()) {
                            showErrorProbability = true;
                        }
                        final String valueString;
                        if (showErrorProbability) {
                            // Uses the same value the bars show in error-probability mode,
                            // formatted with probabilityFormat.
                            double value = 1.0D - TraceDataReaderTools.toProbability(renderer.qualityScores.getConfidence(seqPos));
                            valueString = TraceConfidenceRenderer.probabilityFormat.format(value);
                        } else {
                            valueString = TraceConfidenceRenderer.plainFormat.format(renderer.qualityScores.getConfidence(seqPos));
                        }
                        editor.getManager().getMainFrame().postInformation("" + valueString);
                    } else {
                        editor.getManager().getMainFrame().postInformation("");
                    }
                } else {
                    editor.getManager().getMainFrame().postInformation("");
                }
            }
        }
        if (isWithinSequence(e)) {
            showTooltip(e);
            editor.setMouseMode(this, MouseMode.DRAG_UP_DOWN_MODE);
        } else {
            editor.removeToolTip(this);
            editor.setMouseMode(this, null);
        }
    }

    @Override
    public void mouseExited(MouseEvent e) {
        dragStartY = Double.NaN;
        dragStartLogScale = Double.NaN;
        dragging = false;
        if (renderer.qualityScores != null) {
            editor.getManager().getMainFrame().postInformation("");
        }
        editor.setMouseMode(this, null);
        editor.removeToolTip(this);
    }

    private boolean isWithinSequence(MouseEvent e) {
        // The track only counts as hit when traces are drawn (scaleX at least 1) and the editor is
        // not panning.
        if (renderer.getScaleX() >= 1.0 && editor.getMouseMode() != MouseMode.PAN_MODE) {
            double mx = ((ClcMouseEvent) e).getDoubleX();
            int seqPos = renderer.currentPositionProvider.getResiduePosition(mx, renderer.scaleX);
            if (seqPos < 0) {
                return false;
            }
            seqPos = indexer.getSequencePosition(seqPos);
            boolean outOfRange = false;
            if (0 > mx) {
                outOfRange = true;
            }
            if (0 > seqPos) {
                outOfRange = true;
            }
            // Range is checked against the trace data's base count, unlike mouseMoved, which
            // checks the quality scores.
            if (renderer.traceData.getNrOfBases() <= seqPos) {
                outOfRange = true;
            }
            return !outOfRange;
        }
        return false;
    }
}
