package com.zalvevio.gene.editors.primer;

/** A primer data provider whose scores are values with a unit. */
public interface ValueDataProvider extends PrimerDataProvider {
}
