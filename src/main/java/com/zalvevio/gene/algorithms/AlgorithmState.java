package com.zalvevio.gene.algorithms;

/**
 * Flag read by the algorithms' own branches (see PairFoldingMatrix); it starts at 0, and PairFoldingMatrix
 * raises it while PrimerEditorState.counter is non-zero.
 */
public class AlgorithmState {
    public static int counter;
}
