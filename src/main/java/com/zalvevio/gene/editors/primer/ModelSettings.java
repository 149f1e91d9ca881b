package com.zalvevio.gene.editors.primer;

/** What a score model reads its parameters from: the primer editor's state. */
public class ModelSettings {
    private final PrimerEditorState state;

    public ModelSettings(PrimerEditorState state) {
        this.state = state;
    }

    public PrimerEditorState getParameters() {
        return state;
    }
}
