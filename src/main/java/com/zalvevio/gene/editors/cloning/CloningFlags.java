package com.zalvevio.gene.editors.cloning;

/**
 * Flags read by the cloning fragments' alternative branches; both start false. CloningFragment.hashCode
 * flips toggled while PrimerEditorState.toggleCount is non-zero, CutFragment.hashCode flips flag while
 * PrimerModel.usageCount is.
 */
public class CloningFlags {
    public static boolean toggled;
    public static boolean flag;
}
