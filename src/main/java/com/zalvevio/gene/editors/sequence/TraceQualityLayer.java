/*
 * Draws a strip of per-residue quality bars and the four trace channels beneath a sequence, and
 * attaches a TraceQualityMouseHandler so the user can rescale the traces. The constructor reads
 * trace data and quality scores from the sequence and works out a median peak height. internalDraw
 * uses that median, together with a per-sequence vertical factor kept in the editor's view state
 * through getScale and setScale, to turn sample values into pixel heights. The indexer maps
 * alignment columns to sequence positions, and reversed traces or scores are mirrored before
 * lookup.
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
import com.zalvevio.plugins.editors.graphics.sequence.SequenceDrawingLayer;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TraceQualityLayer extends SequenceDrawingLayer{

    /**
     * Read by the mouse handler for the layer height and the display options.
     */
    final TraceLayerSettings getSettings() {
        return settings;
    }

    /**
     * Binds the scale array lazily. The editor view state is looked up under a key built from
     * strings[0] and the sequence id, so each sequence keeps its own factor. A missing or wrongly
     * sized entry is replaced with a new one-element array holding 1, which is then stored back.
     */
    final double getScale() {
        if (scale == null) {
            String key = strings[0] + sequence.getId();
            scale = (double[]) editor.getViewState(key);
            if (scale==null || scale.length!=1) {
                scale = new double[] {1};
                editor.putViewState(key, scale);
            }
        }
        return scale[0];
    }

    /**
     * Writes into the array that getScale binds, so getScale must have run first; the mouse
     * handler calls it on press, before any drag reaches this method. The repaint makes
     * internalDraw use the new factor.
     */
    final void setScale(double scale) {
        this.scale[0] = scale;
        editor.repaint();
    }

    public TraceQualityLayer(PositionProvider currentPositionProvider, PositionProvider mousePositionProvider, SequenceTypeEditor sequenceTypeEditor, TraceLayerSettings settings, BasicIndexer indexer) {
        super(currentPositionProvider, mousePositionProvider, 0, settings.getHeight());
        this.editor = sequenceTypeEditor;
        this.settings = settings;
        this.indexer = indexer;
        this.sequence = indexer.getBasicSequence();

        traceData = TraceDataTools.getTraceData(sequence);
        qualityScores = TraceDataTools.getQualityScores(sequence);

        // get median peak height
        List peakHeights = new ArrayList();
        // For each base, takes the highest of the four channel samples at its peak. Peaks outside
        // the sample range are ignored, and bases whose maximum is zero are left out.
        if (traceData.samplesAvailable()) {
            for (int i=0; i<traceData.getNrOfBases(); ++i) {
                int baseMax = 0;
                for (int c = 0; c < 4; ++c) {
                    int peak = traceData.getPeak(i);
                    if (peak >= 0 && peak < traceData.getNrOfSamples()) {
                        int value = traceData.getSample(peak, c);
                        if (value > baseMax) {
                            baseMax = value;
                        }
                    }
                }
                if (baseMax > 0) {
                    peakHeights.add(baseMax);
                }
            }
            if (peakHeights.size() > 0) {
                // For an even count, index size/2 picks the upper middle: heights 100, 300, 500,
                // 700 give index 2, so the median is 500.
                Collections.sort(peakHeights);
                medianPeak = ((Integer)peakHeights.get(peakHeights.size()/2)).intValue();
            } else {
                // Fallback used when every base maximum is zero.
                medianPeak = 200;
            }
        } else {
            // Fallback used when the trace has no samples.
            medianPeak = 200;
        }

        addMouseInputListener(new TraceQualityMouseHandler(this, editor, indexer));
    }

    protected DrawingResult internalDraw(Graphics2D g2D, boolean view, DrawingLayer context, int min, int max, double minViewedX) {
        // At scale 1, a sample equal to the median reaches half the layer height: with height 100
        // and median 400, a value of 400 plots at y = 100 - 400*0.5/400*1*100 = 50.
        double scaleY = (0.5D) / medianPeak;

        RegionTools.convertFromAlignmentCoordinates(new SimpleInterval(SimplePosition.valueOf(min), SimplePosition.valueOf(max)), indexer);


        boolean isReverse = this.traceData.isReverse();
        int seqLength = sequence.getLength();
        //don't draw confidence scores if they have been turned off

        if (this.settings.isConfidenceShown() && this.qualityScores != null) {
            int maxConfidence = qualityScores.getMaxConfidence();
            boolean flipScores = qualityScores.isReverse();
            g2D.setColor(this.settings.getConfidenceColor());

            // If maxConfidence is not positive, the factor stays 0 and every bar in confidence
            // mode has zero height.
            float confidenceScale = 0;
            if (maxConfidence > 0) {
                // Maps a score to a percentage of the layer height: with maxConfidence 60, a score
                // of 30 gives 50, which is half the height.
                confidenceScale = 100f / maxConfidence;
            }
            // Columns run from min inclusive to max exclusive; a column whose sequence position is
            // negative gets no bar.
            for(int i=min; i<max; i++) {
                int confPosition = i;
                confPosition = indexer.getSequencePosition(confPosition);
                if (confPosition >= 0) {
                    if (flipScores) {
                        // Reversed scores are stored in the opposite order, so position k reads
                        // entry seqLength-1-k.
                        confPosition = seqLength-1-confPosition;
                    }
                    float confidenceWidth;
                    if (this.settings.isErrorProbabilityShown()) {
                        confidenceWidth = (1-(float)TraceDataReaderTools.toProbability( qualityScores.getConfidence( confPosition ) ) )* 100;
                    } else {
                        confidenceWidth = qualityScores.getConfidence(confPosition) * confidenceScale;
                    }
                    // The width is a percentage, so dividing by 100 gives the fraction of the
                    // height that drawConfidenceBar expects.
                    drawConfidenceBar(g2D, i, confidenceWidth/100.0, minViewedX);
                }
            }
        }
        // Below this horizontal scale only the bars are drawn and the traces are skipped;
        // isOnResidue applies the same cut-off.
        if (scaleX < 1) {
            return DrawingResult.NORMAL;
        }

        float scaledPositionWidth = (float) currentPositionProvider.getPositionWidth(scaleX);
        float baseLine = settings.getHeight();

        for(int base=0; base<4; base++) {
            if (settings.isTraceShown(base) && traceData.samplesAvailable()) {
                int traceIndex = base;

                if (isReverse) {
                    // A reverse trace holds its channels for the opposite strand, so the
                    // complement channel is read while the colour stays the one for base.
                    traceIndex = sequence.getAlphabet().getComplement( (byte) base);
                }
                GeneralPath path = new GeneralPath();
                boolean pathStarted = false;
                float prevPosX = Float.NaN;

                int maxSamples = traceData.getNrOfSamples();
               // Each column contributes the samples between the midpoints to its neighbours'
               // peaks, stretched across its cell.
               positionLoop:
                for(int i=min; i<max; i++)
                {
                    int p = i;
                    p = indexer.getSequencePosition(p);
                    if (p < 0) {
                       continue positionLoop;
                    }

                    if (isReverse) {
                        p = seqLength-1-p;
                    }

                    int smin = 0;

                    int smax = traceData.getNrOfSamples();

                    int peak = traceData.getPeak(p);

                    // Window edges are the midpoints between adjacent peaks: with peaks 10, 20 and
                    // 32, the middle base gets smin 15 and smax 26.
                    if (p > 0) {
                        smin = (peak+traceData.getPeak(p-1))/2;
                    }
                    if (p + 1 < traceData.getNrOfBases()) {
                        smax = (peak+traceData.getPeak(p+1))/2;
                    }

                    // The first base has no left neighbour, so its window mirrors the right half:
                    // peak 10 with smax 15 gives smin 5, which is kept only if positive.
                    if ( p==0 ) {
                        int nsmin = peak - (smax-peak);
                        if (nsmin > 0) {
                            smin = nsmin;
                        }
                    }

                    // The last base mirrors its left half and is clipped to the sample count: peak
                    // 32 with smin 26 gives smax 38.
                    if (p == traceData.getNrOfBases()-1) {
                        smax = peak + (peak-smin);
                        if (smax >= traceData.getNrOfSamples()) {
                            smax = traceData.getNrOfSamples();
                        }
                    }

                    // Left edge of the column's cell in view coordinates.
                    float posX = (float) (currentPositionProvider.getCenterCoordinate( i, scaleX ) - minViewedX) - (scaledPositionWidth/2.0F);

                    // A jump of more than one cell width (with 1% slack) means skipped columns lie
                    // in between, so the next point starts a new subpath instead of drawing a line
                    // across them.
                    if (prevPosX < posX - scaledPositionWidth * 1.01 ) {
                        pathStarted = false;
                    }
                    prevPosX = posX;

                    int range = smax-smin;

                   sampleLoop:
                    for (int j=smin; j<smax; j++) {

                        // Samples are spread evenly across the cell, each at the centre of its
                        // slot: with width 22 and range 11, the first sample sits 1 pixel into the
                        // cell.
                        float x = posX + scaledPositionWidth * ((j-smin)+0.5f)/ range;
                        int sample = j;
                        if (isReverse) {
                            // Reverse traces read the window backwards, so j = smin takes sample
                            // smax-1.
                            sample = smin+smax-(j+1);
                        }

                        // Mirrored window edges can reach past either end of the samples; such
                        // indices are skipped without breaking the path.
                        if (sample < 0) {
                            continue sampleLoop;
                        } else if (sample >= maxSamples) {
                            continue sampleLoop;
                        }
                        int value = traceData.getSample(sample, traceIndex);

                        float y = (float) (baseLine - value * scaleY * getScale() * baseLine);

                        // Values well above the median give a negative y, which is clipped to the
                        // top edge so tall peaks flatten there.
                        if (y < 0) {
                            y = 0;
                        }

                        if (!pathStarted) {
                            path.moveTo(x, y);
                            pathStarted = true;
                        }
                        else
                        {
                            path.lineTo(x, y);
                        }

                    }



                }
                g2D.setColor( settings.getTraceColor(base) );

                // Each shown channel gets one path, drawn in that channel's colour.
                g2D.draw( path );
            }
        }

        return DrawingResult.NORMAL;
    }

    /**
     * Fills a bar the width of the column, rising from the layer bottom by size times the height:
     * size 0.5 with height 100 puts the top at 50. fill closes the four-point outline.
     */
    protected void drawConfidenceBar(Graphics2D g2D, int position, double size, double minViewedX) {
        GeneralPath path = new GeneralPath();
        float halfWidth = (float) (currentPositionProvider.getPositionWidth(scaleX))/2.0F;
        float centerX = (float) (currentPositionProvider.getCenterCoordinate( position, scaleX ) - minViewedX);
        float maxX = centerX + halfWidth;
        float minX = centerX - halfWidth;
        float bottom = settings.getHeight();
        float top = (float) (bottom - bottom*size);
        path.moveTo( minX, top );
        path.lineTo(minX, bottom);
        path.lineTo( maxX, bottom );

        path.lineTo( maxX, top );
        g2D.fill(path);
    }


    /**
     * Package-visible so the mouse handler can read the sequence length, the trace base count and
     * the scores.
     */
    final BasicSequence sequence;
    final TraceData traceData;
    final QualityScores qualityScores;
    private final SequenceTypeEditor editor;
    private final TraceLayerSettings settings;
    private final BasicIndexer indexer;

    /**
     * Median of the per-base peak maxima, or 200 when none is available; internalDraw divides
     * samples by it.
     */
    private final int medianPeak;
    /**
     * One-element array shared with the editor's view state; it stays null until getScale first
     * runs.
     */
    private double[] scale;

    private static final String[] strings;
    static {
        // Builds the view-state key prefix and the two formatters; probabilityFormat takes its
        // pattern from strings[1].
        String[] decoded = new String[2];
        decoded[0] = decode("");
        decoded[1] = decode("");
        strings = decoded;
        confidenceFormat = new DecimalFormat("");
        probabilityFormat = new DecimalFormat(strings[1]);
    }

    // strings are stored XOR-masked with a repeating five-value cycle
    private static String decode(String masked) {
        // Each character is XORed with the mask chosen by its index mod 5, so the sixth character
        // reuses the first mask. The result is interned.
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
            case 0:
                mask = 96;
                break;
            case 1:
                mask = 108;
                break;
            case 2:
                mask = 60;
                break;
            case 3:
                mask = 69;
                break;
            default:
                mask = 68;
                break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

    /**
     * Formatters for the status-line value that TraceQualityMouseHandler shows, one for each
     * display mode.
     */
    static final NumberFormat confidenceFormat;
    static final NumberFormat probabilityFormat;
}
