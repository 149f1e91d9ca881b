/*
 * Draws a sequence's trace chromatogram and its per-base quality bars into one editor track. The
 * constructor reads the trace and quality data from the indexer's sequence and derives a median
 * peak height. That median normalises trace amplitudes in internalDraw, which first fills quality
 * bars and then, only when scaleX is at least 1, one path per visible channel. A user-set
 * amplitude factor lives in a one-element array held in the editor's view state, which
 * TraceMouseListener reads and writes through getScale and setScale.
 */
package com.zalvevio.gene.editors.sequence;

import com.zalvevio.api.clc.editors.graphics.sequence.PositionProvider;
import com.zalvevio.api.clc.graphics.framework.DrawingLayer;
import com.zalvevio.api.clc.graphics.framework.DrawingResult;
import com.zalvevio.api.clc.plugins.editors.graphics.sequence.SequenceTypeEditor;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.BasicSequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.index.BasicIndexer;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.interval.SimpleInterval;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.position.SimplePosition;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.qualityscores.QualityScores;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.region.RegionTools;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.trace.TraceData;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.trace.TraceDataReaderTools;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.trace.TraceDataTools;
import com.zalvevio.plugins.editors.graphics.sequence.SequenceGraphicsElement;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TraceConfidenceRenderer extends SequenceGraphicsElement {

    private final SequenceTypeEditor editor;
    private final SequenceInfoProvider settings;
    private final BasicIndexer indexer;
    final TraceData traceData;
    final BasicSequence sequence;
    final QualityScores qualityScores;
    /**
     * Both formats are shared by TraceMouseListener to turn the quality value under the pointer
     * into text.
     */
    static final NumberFormat plainFormat = new DecimalFormat("");
    static final NumberFormat probabilityFormat = new DecimalFormat("");

    final SequenceInfoProvider getSettings() {
        return settings;
    }

    /**
     * Typical tallest-channel height at a base's peak; internalDraw divides by it so a
     * median-height peak reaches half the track at scale 1.
     */
    private final int medianPeakHeight;


    public TraceConfidenceRenderer(PositionProvider letterPositionProvider, 
                                   PositionProvider currentPositionProvider, 
                                   SequenceTypeEditor editor, 
                                   final SequenceInfoProvider settings, 
                                   BasicIndexer indexer) {
        super(letterPositionProvider, currentPositionProvider, 0.0, settings.getHeight());
        this.editor = editor;
        this.settings = settings;
        this.indexer = indexer;
        this.sequence = indexer.getBasicSequence();
        this.traceData = TraceDataTools.getTraceData(sequence);
        this.qualityScores = TraceDataTools.getQualityScores(sequence);


        // For each base, keep the largest of the four channel samples at its peak; peaks outside
        // the sample range and all-zero bases are skipped.
        List<Integer> peaks = new ArrayList<>();
        if (traceData.samplesAvailable()) {
            for (int i = 0; i < traceData.getNrOfBases(); i++) {
                int max = 0;
                for (int j = 0; j < 4; j++) {
                    int peakPos = traceData.getPeak(i);
                    if (peakPos < 0 || peakPos >= traceData.getNrOfSamples()) {
                        continue;
                    }
                    int sampleVal = traceData.getSample(peakPos, j);
                    if (sampleVal > max) {
                        max = sampleVal;
                    }
                }
                if (max > 0) {
                    peaks.add(max);
                }
            }
        }
        if (peaks.size() > 0) {
            Collections.sort(peaks);
            // Takes the element at index size/2, so with an even count the upper middle value is
            // used, e.g. heights [50, 80, 120, 300] give 120.
            medianPeakHeight = peaks.get(peaks.size() / 2);
        } else {
            // Fallback when no trace samples or no positive peaks exist, so traceScale never
            // divides by zero.
            medianPeakHeight = 200;
        }

        // The listener reads this renderer's scale and fields, so it is registered only after
        // every field above is set.
        addMouseInputListener(new TraceMouseListener(this, editor, indexer));
    }

    protected DrawingResult internalDraw(Graphics2D g, boolean b, DrawingLayer drawingLayer, int startIndex, int endIndex, double offset) {
        // Example: median 200, sample 200, scale 1, height 100 gives y = 100 - 200*0.0025*100 =
        // 50, half way up.
        double traceScale = 0.5 / medianPeakHeight;

        // the converted region is not used further
        RegionTools.convertFromAlignmentCoordinates(new SimpleInterval(SimplePosition.valueOf(startIndex),
                SimplePosition.valueOf(endIndex)), indexer);
        boolean traceReverse = traceData.isReverse();
        int seqLen = sequence.getLength();
        if (settings.isQualityVisible() && qualityScores != null) {
            int maxQuality = qualityScores.getMaxConfidence();
            boolean qualityReverse = qualityScores.isReverse();
            g.setColor(settings.getQualityColor());
            final float barScale;
            if (maxQuality > 0) {
                // Maps the highest confidence to 100; e.g. max 60 and confidence 30 give 50, drawn
                // as half the track height.
                barScale = 100.0F / maxQuality;
            } else {
                // With no positive maximum every bar is drawn with zero height instead of dividing
                // by zero.
                barScale = 0f;
            }
            for (int i = startIndex; i < endIndex; i++) {
                int seqPos = indexer.getSequencePosition(i);
                // Negative positions have no residue in the sequence and get no bar.
                if (seqPos >= 0) {
                    if (qualityReverse) {
                        // Mirrors into the stored order of reversed scores, e.g. length 10 and
                        // position 2 read index 7.
                        seqPos = seqLen - seqPos - 1;
                    }
                    float barHeight;
                    if (settings.isShowErrorProbability()) {
                        // Error-probability mode draws one minus the result of toProbability as a
                        // percentage instead of scaling to the maximum.
                        barHeight = (1f - (float) TraceDataReaderTools.toProbability(qualityScores.getConfidence(seqPos))) * 100;
                    } else {
                        barHeight = barScale * qualityScores.getConfidence(seqPos);
                    }
                    drawBar(g, i, barHeight / 100.0, offset);
                }
            }
        }
        // At scaleX below 1 only the quality bars are drawn; TraceMouseListener also stops
        // treating the track as draggable there.
        if (scaleX < 1) {
            return DrawingResult.NORMAL;
        }
        float baseWidth = (float) currentPositionProvider.getPositionWidth(scaleX);
        float bottom = settings.getHeight();
        for (int i = 0; i < 4; i++) {
            if (settings.isTraceVisible(i)) {
                if (traceData.samplesAvailable()) {
                    int traceDataIndex = i;
                    if (traceReverse) {
                        // For a reversed trace the channel is swapped for its complement as given
                        // by the sequence alphabet.
                        traceDataIndex = sequence.getAlphabet().getComplement((byte) i);
                    }
                    GeneralPath gp = new GeneralPath();
                    // A path restarts after any horizontal gap so separated bases are not joined
                    // by a stray line.
                    boolean pathStarted = false;
                    float lastEndXCoordinate = Float.NaN;
                    int nrOfSamples = traceData.getNrOfSamples();
                    for (int basePosition = startIndex; basePosition < endIndex; basePosition++) {
                        int seqPos = indexer.getSequencePosition(basePosition);
                        if (seqPos >= 0) {
                            if (traceReverse) {
                                seqPos = seqLen - seqPos - 1;
                            }
                            int beginSamplePos = 0;
                            int endSamplePos = traceData.getNrOfSamples();
                            // calculate position in trace data
                            int peak = traceData.getPeak(seqPos);
                            if (seqPos - 1 >= 0) {
                                // Each base owns the samples between the midpoints to its
                                // neighbours' peaks; peaks 100, 120, 140 give base 1 the window
                                // 110 to 130.
                                beginSamplePos = (peak + traceData.getPeak(seqPos - 1)) / 2;
                            }
                            if (seqPos + 1 < traceData.getNrOfBases()) {
                                endSamplePos = (peak + traceData.getPeak(seqPos + 1)) / 2;
                            }
                            //special cases handling the ends
                            if (seqPos == 0) {
                                // The first base has no left neighbour, so its window is mirrored
                                // from the right half: peak 100 and end 110 give 90, clamped at 0.
                                beginSamplePos = peak - (endSamplePos - peak);
                                if (beginSamplePos <= 0) {
                                    beginSamplePos = 0;
                                }
                            }
                            if (seqPos == traceData.getNrOfBases() - 1) {
                                // The last base mirrors its left half the same way and is clamped
                                // to the number of samples.
                                endSamplePos = peak + (peak - beginSamplePos);
                                if (endSamplePos >= traceData.getNrOfSamples()) {
                                    endSamplePos = traceData.getNrOfSamples();
                                }
                            }
                            
                            float startXCoordinate = (float) (currentPositionProvider.getCenterCoordinate(basePosition, scaleX) - offset) - baseWidth / 2;
                            // A jump of more than about one base width since the previous base
                            // starts a new subpath; the initial NaN never compares true.
                            if (lastEndXCoordinate < startXCoordinate - (baseWidth * 1.01)) {
                                pathStarted = false;
                            }
                            lastEndXCoordinate = startXCoordinate;
                            int sampleRange = endSamplePos - beginSamplePos;
                            for (int samplePos = beginSamplePos; samplePos < endSamplePos; samplePos++) {
                                // Samples are spread evenly over the base width at half-step
                                // centres; a 20-sample window in width 10 puts the first at start
                                // + 0.25.
                                float xPos = (startXCoordinate) + baseWidth * ((samplePos - beginSamplePos) + 0.5f) / sampleRange;
                                int sampleIndex = samplePos;
                                if (traceReverse) {
                                    // Reversed traces read the window back to front, so samplePos
                                    // begin reads end - 1 and end - 1 reads begin.
                                    sampleIndex = beginSamplePos + endSamplePos - (samplePos + 1);
                                }
                                // Windows built from peaks can reach outside the sample array;
                                // such samples are skipped instead of read.
                                if (sampleIndex < 0) {
                                    continue;
                                }
                                if (sampleIndex >= nrOfSamples) {
                                    continue;
                                }
                                int traceVal = traceData.getSample(sampleIndex, traceDataIndex);
                                float yPos = (float) (bottom - traceVal * traceScale * getScale() * bottom);
                                // Peaks taller than the track are cut at the top edge.
                                if (yPos < 0) {
                                    yPos = 0;
                                }
                                if (pathStarted) {
                                    gp.lineTo(xPos, yPos);
                                } else {
                                    gp.moveTo(xPos, yPos);
                                    pathStarted = true;
                                }
                            }
                        }
                    }
                    g.setColor(settings.getTraceColor(i));
                    g.draw(gp);
                }
            }
        }
        return DrawingResult.NORMAL;
    }

    /**
     * Fills a rectangle spanning one base width, rising from the track bottom by barHeight as a
     * fraction of the height.
     */
    protected void drawBar(Graphics2D g2, int pos, double barHeight, double offset) {
        GeneralPath gp = new GeneralPath();
        float halfBase = (float) currentPositionProvider.getPositionWidth(scaleX) / 2;
        float center = (float) (currentPositionProvider.getCenterCoordinate(pos, scaleX) - offset);
        float maxcoord = center + halfBase;
        float mincoord = center - halfBase;
        float bottom = settings.getHeight();
        float top = (float) (bottom - bottom * barHeight);
        gp.moveTo(mincoord, top);
        gp.lineTo(mincoord, bottom);
        gp.lineTo(maxcoord, bottom);
        gp.lineTo(maxcoord, top);
        g2.fill(gp);
    }

    private double[] scaleValue;

    /**
     * Lazily fetches the factor from the editor's view state under the sequence id, so views of
     * the same id share and keep it. A missing entry or one whose length is not 1 is replaced by a
     * fresh array holding 1.
     */
    final double getScale() {
        if (scaleValue == null) {
            String key = "" + sequence.getId();
            scaleValue = (double[]) editor.getViewState(key);
            if (scaleValue == null) {
                scaleValue = new double[]{1};
                editor.putViewState(key, scaleValue);
            } else if (scaleValue.length != 1) {
                scaleValue = new double[]{1};
                editor.putViewState(key, scaleValue);
            }
        }
        return scaleValue[0];
    }


    /**
     * Writes into the array from getScale, which must have run first; mousePressed calls it before
     * any drag reaches here.
     */
    final void setScale(double d) {
        scaleValue[0] = d;
        editor.repaint();
    }



}
