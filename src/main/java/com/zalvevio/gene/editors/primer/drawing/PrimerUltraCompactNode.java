/*
 * Draws one row of small circular markers, one per sequence position, for a single primer length.
 * Each position's colour comes from the strand provider and, when that gives 1, from how many
 * primers match there. Hover state, read while drawing, outlines one position with a translucent
 * halo. A mouse handler is attached in the constructor and detached in cleanup. When zoomed far
 * out or when any primer is null or invalid, the row draws the plain sequence instead.
 */
package com.zalvevio.gene.editors.primer.drawing;

import com.zalvevio.api.clc.editors.graphics.sequence.PositionProvider;
import com.zalvevio.api.clc.graphics.framework.DrawingLayer;
import com.zalvevio.api.clc.graphics.framework.DrawingResult;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;
import com.zalvevio.gene.editors.primer.PrimerEditor;
import com.zalvevio.gene.editors.primer.PrimerFeature;
import com.zalvevio.gene.editors.primer.PrimerBlobFeature;
import com.zalvevio.gene.editors.primer.StrandProvider;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.MouseInputAdapter;

public class PrimerUltraCompactNode extends BaseGraphNode {
    private PrimerEditor editor;
    private int length;
    /**
     * Package-visible, so other code in the package can set hover state; drawing reads both fields
     * to outline the marker at hoverPosition.
     */
    boolean hovered = false;
    int hoverPosition = -1;
    private MouseInputAdapter mouseHandler;
    private List<PrimerBlobFeature> primers;
    /**
     * Drawn in front of the length number as the row's caption.
     */
    private static final String label;

    /**
     * Detaches the handler the constructor attached, so the removed node stops getting mouse
     * events.
     */
    @Override
    public void cleanup() {
        super.cleanup();
        this.removeMouseInputListener(this.mouseHandler);
    }

    public PrimerUltraCompactNode(PositionProvider positionProvider, PositionProvider scalingProvider, StrandProvider strandProvider, final PrimerEditor editor, List<PrimerBlobFeature> primers, final int length) {
        super(positionProvider, scalingProvider, strandProvider, 0.0, 5.0);
        this.editor = editor;
        this.primers = primers;
        this.length = length;
        this.mouseHandler = new PrimerUltraCompactMouseHandler(this, editor, length, strandProvider, primers);
        this.addMouseInputListener(this.mouseHandler);
    }

    /**
     * Gives false for a null or empty list and as soon as any element is null or not valid; only a
     * non-empty list of valid features gives true.
     */
    protected boolean isAllValid(List<PrimerBlobFeature> primers) {
        if (primers != null && !primers.isEmpty()) {
            Iterator iterator = primers.iterator();

            while (iterator.hasNext()) {
                PrimerFeature blobFeature = (PrimerFeature)iterator.next();
                if (blobFeature == null) {
                    return false;
                }

                if (!blobFeature.isValid()) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    protected DrawingResult internalDraw(Graphics2D g, boolean renderingVisual, DrawingLayer currentLayer, int start, int end, double offset) {
        // Below a horizontal scale of 0.2 the markers would crowd together, so the sequence is
        // drawn instead, as it is when any primer is invalid.
        if (this.scaleX < 0.2 || !this.isAllValid(this.primers)) {
            this.drawSequence(g, start, end, offset);
            return DrawingResult.NORMAL;
        } else {
            Sequence sequence = this.editor.getSequence();
            AffineTransform orig = g.getTransform();
            Shape s = this.createMarkerShape();
            for (int pos = start; pos < end; ++pos) {
                // A strand value of 0 draws nothing, above 1 draws black, and exactly 1 is refined
                // by the primer count below.
                int type = this.strandProvider.getStrand(sequence, pos, this.length);
                if (type != 0) {
                    if (type > 1) {
                        g.setColor(Color.BLACK);
                    } else {
                        // A count of 0 skips the position, 1 gives light green, and 2 gives dark
                        // red.
                        type = this.countPrimers(this.strandProvider, this.primers, sequence, pos, this.length);
                        if (type == 0) {
                            continue;
                        }
                        if (type == 1) {
                            g.setColor(new Color(150, 255, 150));
                        } else if (type == 2) {
                            g.setColor(new Color(180, 0, 0));
                        }
                    }

                    // Resetting to the saved transform before each translate keeps the
                    // translations from adding up across positions.
                    g.setTransform(orig);
                    // The marker is centred on the base's screen x, shifted by the scroll offset,
                    // and at y 2.5, so the 5-unit circle spans 0 to 5.
                    g.translate(this.currentPositionProvider.getCenterCoordinate(pos, this.scaleX) - offset, 2.5);
                    // The halo strokes the shape at widths 4, 3 and 2 in translucent blue, then
                    // restores the stroke and colour so the fill below keeps the strand colour.
                    if (this.hovered && this.hoverPosition == pos) {
                        Stroke s0 = g.getStroke();
                        Color c0 = g.getColor();
                        g.setColor(new Color(0.0F, 0.0F, 1.0F, 0.2F));
                        g.setStroke(new BasicStroke(4.0F, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
                        g.draw(s);
                        g.setStroke(new BasicStroke(3.0F, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
                        g.draw(s);
                        g.setStroke(new BasicStroke(2.0F, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
                        g.draw(s);
                        g.setStroke(s0);
                        g.setColor(c0);
                    }

                    // The fill uses the chosen colour, and a black outline goes over it.
                    g.fill(s);
                    g.setColor(Color.BLACK);
                    g.draw(s);
                }
            }

            // The caption sits at baseline 5, 65 units left of the first drawn position, and the
            // transform is reset so it is not drawn at the last marker's translation.
            float y = 5.0F;
            float x = (float)(this.currentPositionProvider.getCoordinate(start, this.scaleX) - offset);
            g.setTransform(orig);
            g.drawString(label + this.length, x - 65.0F, y);
            return DrawingResult.NORMAL;
        }
    }

    /**
     * A 5 by 5 circle centred on the origin, placed at each position by translating the graphics
     * context.
     */
    private Shape createMarkerShape() {
        return new Ellipse2D.Double(-2.5, -2.5, 5.0, 5.0);
    }

    static {
        String blob = "";
        char[] chars = blob.toCharArray();
        char[] xorChars = chars;
        for (int i = 0; i < xorChars.length; i++) {
            char out_char = xorChars[i];
            int xor_id = 0;
            switch(i % 5) {
            	case 0: xor_id = 33; break;
            	case 1: xor_id = 40; break;
            	case 2: xor_id = 52; break;
            	case 3: xor_id = 101; break;
            	case 4: xor_id = 6; break;
            }
            xorChars[i] = (char)(out_char ^ xor_id);
        }
        blob = new String(chars).intern();
        label = blob;
    }
}
