/*
 * Turns mouse input over the trace layer into a vertical rescale and status feedback. A press on a
 * residue records the pointer height and the log of the layer's current scale. Each drag then sets
 * a new scale from the distance moved, and release or exit clears that drag state. Moving the
 * pointer posts the quality value under it to the main frame as a score or an error probability,
 * and over a residue it also shows a tooltip and sets the drag mouse mode.
 */
package com.zalvevio.gene.editors.sequence;

import com.zalvevio.api.clc.graphics.framework.ClcMouseEvent;
import com.zalvevio.api.clc.graphics.modes.MouseMode;
import com.zalvevio.api.clc.plugins.editors.graphics.sequence.SequenceTypeEditor;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.index.BasicIndexer;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.trace.TraceDataReaderTools;

import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;

class TraceQualityMouseHandler extends MouseInputAdapter {
    /**
     * dragging is true only between a press on a residue and the following release or exit; the
     * two doubles are NaN outside that span.
     */
    private boolean dragging = false;
    private double pressY = Double.NaN;
    private double logScaleAtPress = Double.NaN;
    final TraceQualityLayer layer;
    final SequenceTypeEditor editor;
    final BasicIndexer indexer;
    private static final String[] strings;

    TraceQualityMouseHandler(TraceQualityLayer layer, SequenceTypeEditor editor, BasicIndexer indexer) {
        super();
        this.layer = layer;
        this.editor = editor;
        this.indexer = indexer;
    }


    @Override
    public void mousePressed(MouseEvent e) {
        // A press off a residue starts no drag, so later drag events are ignored.
        if (!isOnResidue(e))
        {
            return;
        }
        ClcMouseEvent cme = (ClcMouseEvent) e;
        editor.setMouseMode(this, MouseMode.DRAG_UP_DOWN_MODE);
        editor.removeToolTip( this );
        pressY = cme.getDoubleY();
        // Kept as a log so that drags change the scale by a factor rather than by a fixed step.
        logScaleAtPress = Math.log(layer.getScale());
        dragging = true;
    }


    @Override
    public void mouseDragged(MouseEvent e) {
        if (!dragging)
        {
            return;
        }
        editor.setMouseMode(this, MouseMode.DRAG_UP_DOWN_MODE);
        ClcMouseEvent cme = (ClcMouseEvent) e;
        // Moving up by the full layer height adds 4 to the log scale. With height 100, a press at
        // 80 and a drag to 55 give 1, so a scale of 1 becomes e, about 2.72.
        double nScaleY = 4.0D * ((pressY - cme.getDoubleY())/layer.getSettings().getHeight());
        // Clamping the log to [-4, 4] keeps the scale between about 0.018 and 54.6.
        nScaleY = Math.min(4D, Math.max(-4D, (logScaleAtPress + nScaleY)));
        nScaleY = Math.exp(nScaleY);
        layer.setScale(nScaleY);
    }


    @Override
    public void mouseReleased(MouseEvent e) {
        pressY = Double.NaN;
        logScaleAtPress = Double.NaN;
        dragging = false;
        ClcMouseEvent cme = (ClcMouseEvent) e;
        final double x = cme.getDoubleX();
        final double y = cme.getDoubleY();
        // Releasing over a residue shows the tooltip and returns early, which keeps the drag mouse
        // mode; otherwise the tooltip is removed and the mode is cleared.
        if (! layer.isInside(x, y)) {
            editor.removeToolTip(this);
        } else if (isOnResidue(e)) {
            showToolTip(e);
            return;
        } else {
            editor.removeToolTip(this);
        }
        editor.setMouseMode(this, null);
    }


    @Override
    public void mouseMoved(MouseEvent e)
    {
        ClcMouseEvent cme = (ClcMouseEvent) e;

        // The labelled block lets any failed check end the status update while the tooltip logic
        // below still runs.
        confidenceInfo:
        if (layer.qualityScores != null) {
            double x = cme.getDoubleX();
            int p = layer.currentPositionProvider.getResiduePosition(x, layer.scaleX);

            if (p < 0) {
                editor.getManager().getMainFrame().postInformation("");
                break confidenceInfo;
            }
            // flip if the quality scores are reversed
            boolean flipScores = layer.qualityScores.isReverse();

            // The position is first mapped through the indexer and then mirrored for reversed
            // scores, as the layer does for its bars.
            if (flipScores) {
                p = layer.sequence.getLength() - 1 - indexer.getSequencePosition(p);
            } else {
                p = indexer.getSequencePosition(p);
            }

            //don't show the confidence score if it has been turned off
            if (!layer.getSettings().isConfidenceShown()) {
                editor.getManager().getMainFrame().postInformation("");
                break confidenceInfo;
            }

            if (x < 0 || p < 0)
            {
                editor.getManager().getMainFrame().postInformation("");
                break confidenceInfo;
            }

            // Checks the bound against the scores' base count, not the trace's.
            if (p >= layer.qualityScores.getNrOfBases()) {
                editor.getManager().getMainFrame().postInformation("");
                break confidenceInfo;
            }

            String conf = null;
            // Uses the same form as the bars: either the error probability, one minus
            // toProbability of the score, or the raw score.
            if (layer.getSettings().isErrorProbabilityShown()) {
                double errorProbability = (1-TraceDataReaderTools.toProbability( layer.qualityScores.getConfidence(p) ) );
                 conf = TraceQualityLayer.probabilityFormat.format(errorProbability);
            } else {
                 conf = TraceQualityLayer.confidenceFormat.format(layer.qualityScores.getConfidence(p));
            }
            editor.getManager().getMainFrame().postInformation(
                    strings[1] + conf);
        }
        // The tooltip and drag mode follow isOnResidue even when there are no scores.
        if (isOnResidue(e)) {
            showToolTip(e);
            editor.setMouseMode(this, MouseMode.DRAG_UP_DOWN_MODE);
            return;
        }
        editor.removeToolTip(this);
        editor.setMouseMode(this, null);
    }


    @Override
    public void mouseExited(MouseEvent e)
    {
        pressY = Double.NaN;
        logScaleAtPress = Double.NaN;
        dragging = false;
        // The status line is written only when scores exist, so it is reset only in that case.
        if (layer.qualityScores != null) {
            editor.getManager().getMainFrame().postInformation("");
        }

        editor.setMouseMode(this, null);
        editor.removeToolTip( this );
    }


    private boolean isOnResidue(MouseEvent e) {
        // Returns false when traces are not drawn, during panning, off any residue, or beyond the
        // trace's base count.
        if (layer.getScaleX() < 1)
        {
            return false;
        }
        MouseMode mouseMode = editor.getMouseMode();
        if (mouseMode == MouseMode.PAN_MODE) {
            return false;
        }
        ClcMouseEvent cme = (ClcMouseEvent) e;
        final double x = cme.getDoubleX();
        int p = layer.currentPositionProvider.getResiduePosition( x, layer.scaleX);

        if (p<0) {
            return false;
        }
        p = indexer.getSequencePosition(p);

        if (x < 0 || p < 0)
        {
            return false;
        }

        if (p>=layer.traceData.getNrOfBases()) {
            return false;
        }

        return true;
    }

    private void showToolTip(MouseEvent e) {
        // Placed 10 pixels to the right of and below the pointer.
        editor.setToolTip(this, e.getX()+10.0, e.getY() + 10.0, strings[0]);
    }

    static {
        // strings[0] is the tooltip text and strings[1] is the prefix of the status message.
        String[] decoded = new String[2];
        decoded[0] = decode("");
        decoded[1] = decode("");
        strings = decoded;
    }

    // strings are stored XOR-masked with a repeating five-value cycle
    private static String decode(String masked) {
        // Uses the same per-character XOR as TraceQualityLayer.decode, cycling through five masks
        // by index mod 5 but with a different set of masks. The result is interned.
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
            case 0:
                mask = 46;
                break;
            case 1:
                mask = 48;
                break;
            case 2:
                mask = 100;
                break;
            case 3:
                mask = 99;
                break;
            default:
                mask = 46;
                break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }
}
