package com.zalvevio.gene.editors.primer.drawing;

import com.zalvevio.api.clc.editors.graphics.sequence.DefaultPositionProvider;
import com.zalvevio.api.clc.editors.graphics.sequence.PositionProvider;
import com.zalvevio.api.clc.graphics.framework.ChildDrawingNode;
import com.zalvevio.api.clc.plugins.editors.graphics.sequence.sidepanel.SpacingMode;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.alphabet.AlphabetTools;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.region.Region;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.ui.RenderPosition;
import com.zalvevio.api.free.workbench.WorkbenchManager;
import com.zalvevio.gene.editors.primer.PrimerEditor;

import java.util.List;

import javax.swing.SwingUtilities;

/**
 * A primer editor on 12 G then 28 A, positions 10 pixels wide. GC fraction of a primer of length
 * 20 at p: forward (p <= 20) (12 - p) / 20, reverse (19 <= p <= 31) (31 - p) / 20.
 */
public final class PrimerTestSupport {
    public static final PositionProvider POSITIONS = new DefaultPositionProvider(new RenderPosition(0, RenderPosition.DIRECTION_FORWARD),
            new RenderPosition(40, RenderPosition.DIRECTION_FORWARD), SpacingMode.NO_SPACING, 10);

    public static PrimerEditor editor(Region selection) throws Exception {
        Sequence sequence = new Sequence("template");
        sequence.appendSymbols(AlphabetTools.convertToBytes("G".repeat(12) + "A".repeat(28), AlphabetTools.getDnaAlphabet()));
        sequence.getSelection().setRegion(selection);
        PrimerEditor editor = new PrimerEditor();
        editor.init(new WorkbenchManager());
        editor.setSequence(sequence);
        flush();
        return editor;
    }

    /** The rows of the editor's primer view, one per primer length 18..22. */
    public static List<ChildDrawingNode> rows(PrimerEditor editor) {
        return editor.getPrimerGroup().getSequenceNode(POSITIONS, POSITIONS, null, editor, editor.getSequence(), null, true).getChildren();
    }

    /** Runs what was queued on the event thread. */
    public static void flush() throws Exception {
        SwingUtilities.invokeAndWait(() -> { });
    }
}
