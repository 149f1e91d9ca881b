package com.zalvevio.gene.algorithms;

/**
 * Flag read by the algorithms' own branches (see PairFoldingMatrix); nothing sets it, so it stays 0.
 */
public class AlgorithmState {
    public static int counter;
}
