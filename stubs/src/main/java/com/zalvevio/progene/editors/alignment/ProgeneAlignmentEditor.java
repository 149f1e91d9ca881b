// Stand-in for the workbench type ProgeneAlignmentEditor: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.progene.editors.alignment;

import com.zalvevio.api.clc.plugins.editors.graphics.sequence.SequenceTypeEditor;

/** The workbench's own editor of this kind; the plug-in's editors replace its GUI provider. */
public abstract class ProgeneAlignmentEditor extends SequenceTypeEditor {
}
