// Stand-in for the workbench type SequenceLocator: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.free.datatypes.bioinformatics.sequence.index;

/** Finds the sequence an indexer shows. */
public class SequenceLocator {
}
