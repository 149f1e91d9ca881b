/*
 * A CacheEntry whose values are a double array starting at a position; since the end is start plus
 * the array length, each element covers one position.
 */
package com.zalvevio.gene.editors.primer;

/** A cache entry holding its scores in an array. */
public class ArrayCacheEntry implements CacheEntry {
    private final int start;
    private final double[] values;
    private final String name;

    public ArrayCacheEntry(int start, double[] values, String name) {
        this.start = start;
        this.values = values;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        // Example: start 5 with 3 values covers positions 5, 6 and 7, and the end is 8.
        return start + values.length;
    }

    public Object getValues() {
        return values;
    }
}
