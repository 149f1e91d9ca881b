/*
 * Tests the trace node that the sixth nucleotide info prototype builds for a read with trace data.
 * It paints the read into an image and locates the top row of each colour to check the quality
 * bars, the four channel curves, reversed reads, error-probability bars and the zoomed-out view.
 * Mouse events on the node post the score to the main frame's information list, set the editor's
 * tooltip and request a drag mode. Dragging up and down rescales the curves of one sequence
 * between exp(-4) and exp(4), and later nodes built for that sequence reuse the scale.
 */
package com.zalvevio.gene.editors.sequence;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.zalvevio.api.clc.editors.graphics.sequence.DefaultPositionProvider;
import com.zalvevio.api.clc.editors.graphics.sequence.PositionProvider;
import com.zalvevio.api.clc.graphics.framework.ChildDrawingNode;
import com.zalvevio.api.clc.graphics.framework.ClcMouseEvent;
import com.zalvevio.api.clc.graphics.modes.MouseMode;
import com.zalvevio.api.clc.plugins.editors.graphics.sequence.info.StaticInfoProviderGroupDefinitions;
import com.zalvevio.api.clc.plugins.editors.graphics.sequence.sidepanel.SpacingMode;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.index.SequenceIndexer;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.qualityscores.QualityScores;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.trace.TraceData;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.trace.TraceDataReaderTools;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.trace.TraceDataTools;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.ui.RenderPosition;
import com.zalvevio.api.free.workbench.WorkbenchManager;
import com.zalvevio.gene.init.GenePluginInitializer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.event.MouseInputListener;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Three bases 10 pixels wide, 60 high. Base i peaks in channel i (A 100, C 200, G 300, T 0); the median
 * peak is 200, so at scale 1 the curves reach rows A 45, C 30, G 15, T 60. Scores 0, 5, 10 give bars of 0, 30, 60.
 */
class TraceConfidenceRendererTest {

    /**
     * Per-base quality scores, by the class comment giving bars of 0, 30 and 60 pixels.
     */
    private static final int[] SCORES = {0, 5, 10};

    private final WorkbenchManager wm = new WorkbenchManager();
    private final GeneSequenceEditor editor = new GeneSequenceEditor();
    /**
     * The main frame's information list; each test reads its last entry to see what a mouse move
     * posted.
     */
    private final List<String> posted = wm.getMainFrame().getInformation();
    private SequenceInfoProvider settings;

    @BeforeEach
    void registerTheProviders() {
        // The plugin initialiser runs before the prototype is fetched and before the editor is
        // initialised.
        new GenePluginInitializer().init(wm);
        // Index 5 of the nucleotide info prototypes is used as the trace provider and as the
        // source of its colours and options.
        settings = (SequenceInfoProvider) StaticInfoProviderGroupDefinitions.NUCLEOTIDE_INFO.getPrototypes().get(5);
        editor.init(wm);
    }

    /**
     * Three residues with symbol indices 0, 1, 2 and a 4 × 30 sample table: base b gets one
     * nonzero sample, 100·(b+1), in channel b at sample 5+10b. So A has 100 at 5, C 200 at 15, G
     * 300 at 25, and T stays all zero. The peak positions 5, 15, 25 put each peak mid-column. A
     * null scores argument attaches no QualityScores at all.
     */
    private static Sequence read(boolean reverseTrace, int[] scores, boolean reverseScores) {
        Sequence sequence = new Sequence("read");
        sequence.appendSymbols(new byte[] {0, 1, 2});
        int[][] samples = new int[4][30];
        for (int base = 0; base < 3; base++) {
            samples[base][5 + 10 * base] = 100 * (base + 1);
        }
        TraceDataTools.attach(sequence, new TraceData(samples, new int[] {5, 15, 25}, reverseTrace),
                scores == null ? null : new QualityScores(scores, reverseScores));
        return sequence;
    }

    private ChildDrawingNode node(Sequence sequence) {
        // The view runs from residue 0 to the end at 10 pixels a residue with no spacing, and the
        // node height is supplied as 60.
        RenderPosition end = new RenderPosition(sequence.getLength(), RenderPosition.DIRECTION_FORWARD);
        PositionProvider positions = new DefaultPositionProvider(new RenderPosition(0, RenderPosition.DIRECTION_FORWARD),
                end, SpacingMode.NO_SPACING, 10);
        return settings.getSequenceNode(positions, positions, new SequenceIndexer(sequence), editor, sequence, () -> 60.0, true);
    }

    private static BufferedImage draw(ChildDrawingNode node) {
        // 30 columns fit three 10-pixel bases; the 64 rows keep row 60, where a flat curve lies,
        // inside the image.
        BufferedImage image = new BufferedImage(30, 64, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        // Magenta is preset so that anything painted without its own colour can be detected
        // afterwards.
        g.setColor(Color.MAGENTA);
        node.draw(g, 0, 3, 0);
        g.dispose();
        return image;
    }

    /** The topmost row holding the colour in the columns of the bases first..last, or -1. */
    private static int top(BufferedImage image, Color colour, int first, int last) {
        for (int y = 0; y < image.getHeight(); y++) {
            // Base b covers columns 10b through 10b+9.
            for (int x = 10 * first; x < 10 * last + 10; x++) {
                if (image.getRGB(x, y) == colour.getRGB()) {
                    return y;
                }
            }
        }
        return -1;
    }

    private static void mouse(ChildDrawingNode node, int id, double x, double y) {
        ClcMouseEvent e = new ClcMouseEvent(new JPanel(), id, x, y, false);
        for (MouseInputListener listener : node.getMouseInputListeners()) {
            switch (id) {
                case MouseEvent.MOUSE_PRESSED -> listener.mousePressed(e);
                case MouseEvent.MOUSE_DRAGGED -> listener.mouseDragged(e);
                case MouseEvent.MOUSE_RELEASED -> listener.mouseReleased(e);
                default -> listener.mouseMoved(e);
            }
        }
    }

    private static void assertTop(int expected, BufferedImage image, Color colour, int first, int last) {
        // The delta of 1.0 lets the found row be one pixel off either way.
        assertEquals(expected, top(image, colour, first, last), 1.0);
    }

    @Test
    void traceNodeDrawsQualityBarsAndTheFourCurvesAndPostsQuality() {
        // A sequence with no trace data gets no node.
        assertNull(settings.getSequenceNode(null, null, null, editor, new Sequence("no trace"), () -> 60.0, true));
        ChildDrawingNode node = assertInstanceOf(TraceConfidenceRenderer.class, node(read(false, SCORES, false)));

        BufferedImage image = draw(node);
        // Score 0 gives a bar 0 pixels high, so the colour is absent from base 0's column.
        assertEquals(-1, top(image, settings.getQualityColor(), 0, 0));
        assertTop(30, image, settings.getQualityColor(), 1, 1);
        assertTop(0, image, settings.getQualityColor(), 2, 2);
        int[] curveTops = {45, 30, 15, 60};
        for (int base = 0; base < 4; base++) {
            assertTop(curveTops[base], image, settings.getTraceColor(base), 0, 2);
        }

        // x 15 lies in base 1, whose score 5 is posted in plain format.
        mouse(node, MouseEvent.MOUSE_MOVED, 15, 30);
        assertEquals(TraceConfidenceRenderer.plainFormat.format(5), posted.get(posted.size() - 1));
        assertNotNull(editor.getToolTip());
        assertEquals(MouseMode.DRAG_UP_DOWN_MODE, editor.getRequestedMouseMode());
    }

    @Test
    void reverseTraceAndScoresAreReadFromTheBackErrorProbabilityAndZoomChangeTheBars() {
        Color quality = settings.getQualityColor();
        // Both trace and scores are reversed, so base 0 gets score 10 (row 0), base 1 gets 5 (row
        // 30) and base 2 gets 0 (no bar).
        BufferedImage reversed = draw(node(read(true, SCORES, true)));
        assertTop(0, reversed, quality, 0, 0);
        assertTop(30, reversed, quality, 1, 1);
        assertEquals(-1, top(reversed, quality, 2, 2));
        // each curve shows its complement's samples: the T curve those of A, which belong to the last base
        assertTop(45, reversed, settings.getTraceColor(3), 2, 2);
        // Away from the last base the T curve follows zero samples and stays on row 60.
        assertTop(60, reversed, settings.getTraceColor(3), 0, 1);
        // C shows G's peak of 300 (row 15) and G shows C's peak of 200 (row 30).
        assertTop(15, reversed, settings.getTraceColor(1), 0, 2);
        assertTop(30, reversed, settings.getTraceColor(2), 0, 2);
        // Without quality scores no bar is drawn anywhere.
        assertEquals(-1, top(draw(node(read(false, null, false))), quality, 0, 2));

        // As error probabilities the bars become 60, 19 and 6 pixels high. Those are fractions 1,
        // about 0.32 and 0.1 of 60, matching 10^(-score/10) for scores 0, 5 and 10.
        settings.setShowErrorProbability(true);
        BufferedImage errors = draw(node(read(false, SCORES, false)));
        assertTop(0, errors, quality, 0, 0);
        assertTop(41, errors, quality, 1, 1);
        assertTop(54, errors, quality, 2, 2);

        settings.setShowErrorProbability(false);
        ChildDrawingNode zoomedOut = node(read(false, SCORES, false));
        // At x scale 0.5 each base is 5 pixels wide; only bars are drawn, with no curves and
        // nothing in the preset colour.
        zoomedOut.setScale(0.5, 1);
        BufferedImage bars = draw(zoomedOut);
        // bases 5 pixels wide: columns 0..9 hold the bars of bases 0 (none) and 1, columns 10..19 that of base 2
        assertEquals(-1, top(bars, Color.MAGENTA, 0, 2));
        assertTop(30, bars, quality, 0, 0);
        assertTop(0, bars, quality, 1, 1);
        for (int base = 0; base < 4; base++) {
            assertEquals(-1, top(bars, settings.getTraceColor(base), 0, 2));
        }
    }

    @Test
    void draggingOverResiduesRescalesTheTracesPerSequenceWithinLimits() {
        Sequence sequence = read(false, SCORES, false);
        ChildDrawingNode node = node(sequence);
        // Pressing over residue 1 requests the drag mode before any drag happens.
        mouse(node, MouseEvent.MOUSE_PRESSED, 15, 30);
        assertEquals(MouseMode.DRAG_UP_DOWN_MODE, editor.getRequestedMouseMode());
        // A 15-pixel drag downward sets the scale to exp(-1); upward drags enlarge it.
        mouse(node, MouseEvent.MOUSE_DRAGGED, 15, 45);
        // A fresh node for the same sequence picks up the scale, so it is kept per sequence.
        TraceConfidenceRenderer again = (TraceConfidenceRenderer) node(sequence);
        assertEquals(Math.exp(-1), again.getScale(), 1e-9);
        // C's full 30-pixel curve times exp(-1) is about 11 pixels, so its top moves from row 30
        // to about 49.
        assertTop(49, draw(again), settings.getTraceColor(1), 0, 2);
        // The node built before this drag also reports the new value, since the scale belongs to
        // the sequence; far drags clamp at exp(4) and exp(-4).
        mouse(node, MouseEvent.MOUSE_DRAGGED, 15, -1000);
        assertEquals(Math.exp(4), again.getScale(), 1e-9);
        mouse(node, MouseEvent.MOUSE_DRAGGED, 15, 1000);
        assertEquals(Math.exp(-4), again.getScale(), 1e-9);
        // Another sequence still starts at scale 1.
        assertEquals(1, ((TraceConfidenceRenderer) node(read(false, SCORES, false))).getScale());
        mouse(node, MouseEvent.MOUSE_RELEASED, 15, 30);
        assertNotNull(editor.getToolTip());

        // no drag starts beyond the residues, in pan mode or zoomed out
        mouse(node, MouseEvent.MOUSE_PRESSED, 35, 30);
        mouse(node, MouseEvent.MOUSE_DRAGGED, 35, 0);
        editor.setMouseMode(MouseMode.PAN_MODE);
        mouse(node, MouseEvent.MOUSE_PRESSED, 15, 30);
        mouse(node, MouseEvent.MOUSE_DRAGGED, 15, 0);
        editor.setMouseMode(MouseMode.SELECT_MODE);
        node.setScale(0.5, 1);
        mouse(node, MouseEvent.MOUSE_PRESSED, 5, 30);
        mouse(node, MouseEvent.MOUSE_DRAGGED, 5, 0);
        // None of the three blocked drags moved the scale from exp(-4).
        assertEquals(Math.exp(-4), again.getScale(), 1e-9);
    }

    @Test
    void movingPostsErrorProbabilityOrReversedQualityAndLeavingDropsTheToolTip() {
        settings.setShowErrorProbability(true);
        ChildDrawingNode node = node(read(false, SCORES, false));
        mouse(node, MouseEvent.MOUSE_MOVED, 15, 30);
        // In error mode the posted value is one minus the probability for score 5, in probability
        // format.
        double error = 1 - TraceDataReaderTools.toProbability(5);
        assertEquals(TraceConfidenceRenderer.probabilityFormat.format(error), posted.get(posted.size() - 1));
        // Moving beyond the residues drops both the tooltip and the requested mouse mode.
        mouse(node, MouseEvent.MOUSE_MOVED, 35, 30);
        assertNull(editor.getToolTip());
        assertNull(editor.getRequestedMouseMode());

        settings.setShowErrorProbability(false);
        // With reversed scores, base 0 at x 5 takes the last score, 10.
        mouse(node(read(false, SCORES, true)), MouseEvent.MOUSE_MOVED, 5, 30);
        assertEquals(TraceConfidenceRenderer.plainFormat.format(10), posted.get(posted.size() - 1));

        int count = posted.size();
        mouse(node(read(false, null, false)), MouseEvent.MOUSE_MOVED, 5, 30);
        // A read without scores posts nothing, yet still shows a tooltip.
        assertEquals(count, posted.size());
        assertNotNull(editor.getToolTip());
    }
}
