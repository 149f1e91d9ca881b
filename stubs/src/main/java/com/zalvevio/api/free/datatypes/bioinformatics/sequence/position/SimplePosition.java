// Stand-in for the workbench type SimplePosition: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.free.datatypes.bioinformatics.sequence.position;

/** A point between residues: min and max are the same index. */
public class SimplePosition {
    private final int position;

    public SimplePosition(int position) {
        this.position = position;
    }

    public static SimplePosition valueOf(int position) {
        return new SimplePosition(position);
    }

    public int getMin() {
        return position;
    }

    public int getMax() {
        return position;
    }

    public SimplePosition getMovedPosition(int offset) {
        return new SimplePosition(position + offset);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SimplePosition && ((SimplePosition) o).position == position;
    }

    @Override
    public int hashCode() {
        return position;
    }
}
