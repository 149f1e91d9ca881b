package com.zalvevio.gene.editors.primer;

/** Scores of a run of primer positions, from start (inclusive) to end (exclusive). */
public interface CacheEntry {
    String getName();

    int getStart();

    int getEnd();

    Object getValues();
}
