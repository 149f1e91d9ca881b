// Stand-in for the workbench type RestrictionEnzyme: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.base.bioinformatics.cloning.enzymes;

/** An enzyme, known by its name. */
public class RestrictionEnzyme {
    private final String name;

    public RestrictionEnzyme(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RestrictionEnzyme && ((RestrictionEnzyme) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
