/*
 * Draws a 30-pixel-high bar chart of per-position primer scores for a sequence window, or draws
 * only the sequence when zoomed out or when there is no enabled data provider. For each position
 * in the window, the provider's value is scaled between the sequence-wide min and max. Each bar is
 * filled green when highlighted and dark red otherwise, and the hovered bar gets a blue glow.
 * While the bars are drawn, consecutive positions with the same data state are grouped into up and
 * down spans. After the loop, dashed limit lines are drawn over each span. The mouse handler built
 * in the constructor is added as a listener there and removed again in cleanup.
 */
package com.zalvevio.gene.editors.primer.drawing;

import com.zalvevio.api.clc.editors.graphics.sequence.PositionProvider;
import com.zalvevio.api.clc.graphics.framework.DrawingLayer;
import com.zalvevio.api.clc.graphics.framework.DrawingResult;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.ui.RenderPosition;
import com.zalvevio.gene.editors.primer.PrimerDataProvider;
import com.zalvevio.gene.editors.primer.PrimerEditor;
import com.zalvevio.gene.editors.primer.ConditionalScoreModel;
import com.zalvevio.gene.editors.primer.StrandProvider;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.GeneralPath;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.MouseInputAdapter;

public class PrimerGraphNode extends BaseGraphNode {

    private PrimerDataProvider dataProvider;
    private MouseInputAdapter mouseHandler;
    private PrimerEditor editor;
    /**
     * Primer length passed to every provider query and to the mouse handler, and shown in the
     * label.
     */
    private int length;
    /**
     * A bar gets the hover glow only while hovering is true and hoverStart equals its position;
     * these fields are package-visible and only read in this class.
     */
    int hoverStart = -1;
    int hoverEnd = -1;
    boolean hovering = false;
    /**
     * State labels compared against provider data states: indices 1, 3 and 4 mark a high state,
     * index 0 a state that gets no span, and index 2 sits between name and length in the label.
     */
    private static final String[] strings;

    static {
        strings = new String[]{"".intern(),
                "".intern(),
                "".intern(),
                "".intern(),
                "".intern()
        };
    }

    public PrimerGraphNode(PositionProvider positionProvider, PositionProvider scalingProvider, StrandProvider strandProvider,
                           PrimerEditor editor, PrimerDataProvider dataProvider, int length) {
        // The 30 passed here matches the HEIGHT used when drawing the chart.
        super(positionProvider, scalingProvider, strandProvider, 0.0, 30);
        this.editor = editor;
        this.dataProvider = dataProvider;
        this.length = length;
        // Kept in a field so cleanup can remove exactly the listener added here.
        mouseHandler = new PrimerGraphMouseHandler(this, editor, length, strandProvider, dataProvider);
        addMouseInputListener(mouseHandler);
    }

    @Override
    public void cleanup() {
        super.cleanup();
        removeMouseInputListener(mouseHandler);
    }

    /**
     * Draws the content of the graph node.
     *
     * @param graphics       the graphics
     * @param layer          indicates the drawing layer
     * @param start          start position
     * @param end            end position
     * @param offset         page offset
     * @return drawingresult for the node
     */
    protected DrawingResult internalDraw(Graphics2D graphics, boolean antialias, DrawingLayer layer, int start, int end, double offset) {
        // Below a scale of 0.2, without a provider, or with it disabled, only the sequence is
        // drawn and the chart is skipped.
        if (scaleX < 0.2
                || dataProvider == null
                || !dataProvider.isEnabled())
            drawSequence(graphics, start, end, offset);
        else {

            final float HEIGHT = 30;

            // Light grey background covering the whole window from y 0 to HEIGHT.
            GeneralPath path = new GeneralPath();
            path.moveTo((float) (currentPositionProvider.getCoordinate(start, scaleX) - offset), HEIGHT);
            path.lineTo((float) (currentPositionProvider.getCoordinate(end, scaleX) - offset), HEIGHT);
            path.lineTo((float) (currentPositionProvider.getCoordinate(end, scaleX) - offset), 0);
            path.lineTo((float) (currentPositionProvider.getCoordinate(start, scaleX) - offset), 0);
            graphics.setColor(new Color(0.9f, 0.9f, 0.9f));

            graphics.fill(path);
            Sequence sequence = editor.getSequence();
            // Min and max are taken over the whole sequence, so bar heights stay comparable across
            // windows.
            float min = (float) dataProvider.getMinValue(sequence);
            float max = (float) dataProvider.getMaxValue(sequence);
            float lowerLimit = (float) dataProvider.getLowerLimit();
            float upperLimit = (float) dataProvider.getUpperLimit();
            // Each bar is inset by scaleX on both sides, leaving a gap between neighbouring bars.
            float w = (float) scaleX;
            Color upColor = new Color(100, 255, 100);
            Color upEdgeColor = Color.BLACK;
            Color downColor = new Color(180, 0, 0);
            Color downEdgeColor = Color.BLACK;

            List<Span> spansUp = new ArrayList<Span>();
            List<Span> spansDown = new ArrayList<Span>();

            // dataState holds the previous position's state, and the two start values hold the x
            // where the open up or down span began.
            String dataState = null;
            float spanStartUp = -1;
            float spanStartDown = -1;

            graphics.setStroke(new BasicStroke(0.5f));
            for (int i = start; i < end; i++) {
                // Positions where countDrawablePrimers returns 0 still feed span tracking but get
                // no bar.
                int strandState = countDrawablePrimers(strandProvider, dataProvider, sequence, i, length);
                float value = (float) dataProvider.getValueAt(sequence, i, length);
                // Example: min 0, max 10, value 7.5 gives 0.25, so the bar top sits at 7.5 and the
                // bar is 22.5 pixels tall; value equal to max reaches y 0.
                float fractionValue = 1 - (value - min) / (max - min);
                GeneralPath bar = new GeneralPath();
                // x comes from the forward edge of position i and x2 from the backward edge of i +
                // 1, each moved inward by w.
                float x = (float) (currentPositionProvider.getCoordinate(i, RenderPosition.DIRECTION_FORWARD, scaleX) - offset) + w;
                float x2 = (float) (currentPositionProvider.getCoordinate(i + 1, RenderPosition.DIRECTION_BACKWARD, scaleX) - offset) - w;

                String theState = dataProvider.getDataState(sequence, i, length);
                // a span starts wherever a non-null state begins
                if (theState != null && !theState.equals(dataState)) {
                    // High states open an up span and any other new state opens a down span; a
                    // strings[0] state records a start too, but it is never closed into a span.
                    boolean startWasHigh = strings[3].equals(theState)||strings[4].equals(theState)||strings[1].equals(theState);
                    if (!startWasHigh) {
                        spanStartDown = x;
                    } else {
                        spanStartUp = x;
                    }
                }
                // A change closes the previous state's span at the current x, including a change
                // from a state to null. Example: states A, A, B close A's span and open B's at
                // position 2's x.
                boolean stateUnchanged = dataState == null || dataState.equals(theState);
                if (!stateUnchanged) {
                    boolean startWasHigh = strings[3].equals(dataState)||strings[4].equals(dataState)||strings[1].equals(dataState);
                    if (startWasHigh) {
                        spansUp.add(new Span(spanStartUp, x));
                    } else if (!strings[0].equals(dataState)) {
                        spansDown.add(new Span(spanStartDown, x));
                    }
                }
                dataState = theState;

                if (strandState != 0) {
                    // The bar runs from the baseline at HEIGHT up to HEIGHT times fractionValue.
                    bar.moveTo(x, HEIGHT);
                    bar.lineTo(x2, HEIGHT);
                    bar.lineTo(x2, HEIGHT * fractionValue);
                    bar.lineTo(x, HEIGHT * fractionValue);
                    bar.closePath();
                    // Three translucent strokes of widths 4, 3 and 2 are drawn before the fill, so
                    // the fill covers their inner half. The saved stroke is then restored so the
                    // outline below keeps its 0.5 width.
                    if (hovering && hoverStart == i) {
                        Stroke savedStroke = graphics.getStroke();
                        graphics.setColor(new Color(0, 0, 1, 0.2f));
                        graphics.setStroke(new BasicStroke(4.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
                        graphics.draw(bar);
                        graphics.setStroke(new BasicStroke(3.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
                        graphics.draw(bar);
                        graphics.setStroke(new BasicStroke(2.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
                        graphics.draw(bar);
                        graphics.setStroke(savedStroke);
                    }
                    boolean isHighlighted = dataProvider.isHighlighted(sequence, i, length);
                    if (isHighlighted) {
                        graphics.setColor(upColor);
                        graphics.fill(bar);
                        graphics.setColor(upEdgeColor);
                        graphics.draw(bar);
                    } else {
                        graphics.setColor(downColor);
                        graphics.fill(bar);
                        graphics.setColor(downEdgeColor);
                        graphics.draw(bar);
                    }

                }
            }

            // The span still open at the end of the window is closed at the forward coordinate of
            // end plus w.
            if (dataState != null) {
                boolean lastWasHigh = strings[3].equals(dataState)||strings[4].equals(dataState)||strings[1].equals(dataState);
                boolean lastHasSpan = !strings[0].equals(dataState);
                float x2 = (float) (currentPositionProvider.getCoordinate(end, RenderPosition.DIRECTION_FORWARD, scaleX) - offset) + w;
                if (lastWasHigh) {
                    spansUp.add(new Span(spanStartUp, x2));
                } else if (lastHasSpan)
                    spansDown.add(new Span(spanStartDown, x2));
            }

            graphics.setColor(Color.BLACK);
            graphics.setStroke(new BasicStroke(1));

            GeneralPath limits = new GeneralPath();
            float lowerLimitXStart = (float) (currentPositionProvider.getCoordinate(start, scaleX) - offset);
            float lowerLimitXEnd = (float) (currentPositionProvider.getCoordinate(end, scaleX) - offset);
            limits.moveTo(lowerLimitXStart, 0);
            limits.lineTo(lowerLimitXEnd, 0);
            limits.moveTo(lowerLimitXStart, HEIGHT);
            limits.lineTo(lowerLimitXEnd, HEIGHT);

            // For down spans, each limit line is drawn only if that limit lies strictly inside the
            // min to max range.
            boolean isAboveLower = lowerLimit > min;
            boolean isBelowUpper = upperLimit < max;

            float valueRange = max - min;
            // Example: min 0, max 100 and lowerLimit 25 give y = 30 - 0.25 * 30 = 22.5.
            float lowerLimitY = HEIGHT - (lowerLimit - min) / valueRange * HEIGHT;
            float upperLimitY = HEIGHT - (upperLimit - min) / valueRange * HEIGHT;

            // For a ConditionalScoreModel, up spans are marked at the model's high and low scores
            // for this sequence instead of the fixed limits, and no range check is applied.
            if (dataProvider instanceof ConditionalScoreModel) {
                float high = HEIGHT - ((float) ((ConditionalScoreModel) dataProvider).getHighScore(sequence) - min) / valueRange * HEIGHT;
                float low = HEIGHT - ((float) ((ConditionalScoreModel) dataProvider).getLowScore(sequence) - min) / valueRange * HEIGHT;
                for (Span span : spansUp) {
                    GeneralPath spanPath = new GeneralPath();
                    // Dashed stroke with 4-pixel dashes and 4-pixel gaps.
                    graphics.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, new float[]{4, 4}, 0.0f));
                    spanPath.moveTo(span.start, low);
                    spanPath.lineTo(span.end, low);

                    spanPath.moveTo(span.start, high);
                    spanPath.lineTo(span.end, high);
                    graphics.draw(spanPath);

                }

            } else {
				for (Iterator<Span> iterator = spansUp.iterator(); iterator
						.hasNext();) {
					Span span = iterator.next();
					GeneralPath spanPath = new GeneralPath();
					graphics.setStroke(new BasicStroke(1.0f,
							BasicStroke.CAP_BUTT,
							BasicStroke.JOIN_MITER,
							10.0f, new float[] { 4,
									4 }, 0.0f));
					// Up spans get both limit lines, without the range checks used for down spans.
					spanPath.moveTo(span.start, lowerLimitY);
					spanPath.lineTo(span.end, lowerLimitY);

					spanPath.moveTo(span.start, upperLimitY);
					spanPath.lineTo(span.end, upperLimitY);
					graphics.draw(spanPath);

				}
			}

			for (Iterator<Span> iterator = spansDown.iterator(); iterator
					.hasNext();) {
				Span span = iterator.next();
				GeneralPath spanPath = new GeneralPath();
				graphics.setStroke(new BasicStroke(1.0f,
						BasicStroke.CAP_BUTT,
						BasicStroke.JOIN_MITER,
						10.0f, new float[] { 4,
								4
				}, 0.0f));

                // Down spans are checked against the range flags computed above, so a limit at or
                // beyond the chart edge draws nothing.
                if (isAboveLower) {
                    spanPath.moveTo(span.start, lowerLimitY);
                    spanPath.lineTo(span.end, lowerLimitY);
                }
                if (isBelowUpper) {
                    spanPath.moveTo(span.start, upperLimitY);
                    spanPath.lineTo(span.end, upperLimitY);
                }

                graphics.draw(spanPath);
            }
            // The label is the provider name, strings[2], then the length, drawn 75 pixels left of
            // the window start with its baseline at HEIGHT.
            graphics.drawString(dataProvider.getName() + strings[2] + length, lowerLimitXStart - 75, HEIGHT);
        }

        // Both the fallback and the chart branch report a normal result.
        return DrawingResult.NORMAL;
    }

    /**
     * Horizontal pixel range of a run of positions with the same data state, with page offset
     * already applied to both ends.
     */
    private class Span {

        float start;
        float end;

        public Span(float start, float end) {
            this.start = start;
            this.end = end;
        }
    }

};
