package com.zalvevio.gene.editors.primer;

import com.zalvevio.api.base.math.misc.DoubleInt;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;
import com.zalvevio.api.free.workbench.WorkbenchManager;
import com.zalvevio.gene.editors.primer.drawing.PrimerSequenceView;
import com.zalvevio.progene.editors.newsequence.ProgeneSequenceEditor;

/**
 * Shows the primers of each length in the state's primary range along a sequence, with the
 * parameters in its side panel.
 */
public class PrimerEditor extends ProgeneSequenceEditor {
    private final PrimerEditorState state = new PrimerEditorState();
    private final PrimerEditorPanel panel = new PrimerEditorPanel(state);
    private final PrimerFactory primerFactory = new PrimerFactory();
    private PrimerGroup group;
    private PrimerSequenceView view;

    public PrimerEditor() {
        getEditorView().getSidePanel().addModel(state, panel);
    }

    @Override
    public void init(WorkbenchManager manager) {
        super.init(manager);
        group = new PrimerGroup(manager, state);
    }

    @Override
    public void setSequence(Sequence sequence) {
        super.setSequence(sequence);
        view = new PrimerSequenceView(this, sequence);
        updatePrimers();
    }

    public PrimerEditorState getState() {
        return state;
    }

    public PrimerEditorPanel getPanel() {
        return panel;
    }

    public PrimerGroup getPrimerGroup() {
        return group;
    }

    public PrimerSequenceView getView() {
        return view;
    }

    /** The primer lengths shown: the state's primary min to max. */
    public DoubleInt getRange() {
        return new DoubleInt(state.getPrimaryMin(), state.getPrimaryMax());
    }

    /** Scores the primers of the lengths in the range again. */
    public void updatePrimers() {
        DoubleInt range = getRange();
        for (PrimerFeature feature : group.getFeatures()) {
            if (feature instanceof ScoreModelBase) {
                ((ScoreModelBase) feature).update(getSequence(), range.getStart(), range.getEnd());
            }
        }
    }

    public PrimerFactory getPrimerFactory() {
        return primerFactory;
    }
}
