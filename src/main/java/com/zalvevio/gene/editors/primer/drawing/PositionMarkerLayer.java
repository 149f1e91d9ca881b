/*
 * Sequence layer that, when the current position provider is the letter provider, draws a small
 * red dot with a black outline centred on each position in the filled range. In every other case
 * it falls back to the inherited drawRange. The MultiIndexer given to the constructor gates
 * drawing: if it counts no sequences, nothing is painted. When BaseGraphNode.flagSet is true, the
 * dot branch is taken whatever the provider, and at most one dot is drawn.
 */
package com.zalvevio.gene.editors.primer.drawing;

import com.zalvevio.api.clc.editors.graphics.sequence.PositionProvider;
import com.zalvevio.api.clc.graphics.framework.DrawingLayer;
import com.zalvevio.api.clc.graphics.framework.DrawingResult;
import com.zalvevio.api.clc.plugins.editors.graphics.sequence.SequenceTypeEditor;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.index.MultiIndexer;
import com.zalvevio.plugins.editors.graphics.sequence.SequenceLayer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;

public class PositionMarkerLayer extends SequenceLayer {
    private MultiIndexer indexer;

    public PositionMarkerLayer(PositionProvider positionProvider, PositionProvider xRulerProvider, SequenceTypeEditor editor, MultiIndexer indexer) {
        super(positionProvider, xRulerProvider);
        this.indexer = indexer;
    }

    protected DrawingResult internalDraw(Graphics2D g2, boolean firstPaint, DrawingLayer rl, int firstFilledPos, int lastFilledPos, double firstSequencePos) {
        boolean flagSet = BaseGraphNode.flagSet;
        if (flagSet || this.currentPositionProvider == this.letterPositionProvider) {
            if (this.indexer.getSequenceCount(false, true) == 0) {
                return DrawingResult.NORMAL;
            }
            // The circle has diameter 5 and is centred on the origin (it spans -2.5 to 2.5), so
            // each translate below places its centre exactly on the target point.
            Ellipse2D circle = new Ellipse2D.Double(-2.5D, -2.5D, 5.0D, 5.0D);
            AffineTransform transformBefore = g2.getTransform();
            int n = firstFilledPos;
            // The range is half-open: with firstFilledPos 10 and lastFilledPos 13, dots go at 10,
            // 11 and 12 only.
            while (n < lastFilledPos) {
                // Resetting to the saved transform first keeps the translations from adding up;
                // without this, the second dot would also be shifted by the first dot's offset.
                g2.setTransform(transformBefore);
                // x is the centre of position n at the current scale, minus firstSequencePos so it
                // is relative to the visible start; y of 2.5 puts the top of the dot at 0.
                g2.translate(this.currentPositionProvider.getCenterCoordinate(n, this.scaleX) - firstSequencePos, 2.5);
                g2.setColor(Color.BLACK);
                g2.draw(circle);
                g2.setColor(Color.RED);
                g2.fill(circle);
                ++n;
                // With flagSet set, the loop stops after the first position.
                if (flagSet) {
                    break;
                }
            }

            return DrawingResult.NORMAL;
        } else {
            this.drawRange(g2, firstFilledPos, lastFilledPos, firstSequencePos);
            return DrawingResult.NORMAL;
        }
    }
}
