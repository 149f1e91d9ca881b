package com.zalvevio.gene.editors.primer;

/**
 * Usage counter read by the cloning fragments; nothing sets it.
 */
public class PrimerModel {
    public static int usageCount;
}
