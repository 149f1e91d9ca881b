// Stand-in for the workbench type Symbol: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.free.datatypes.bioinformatics.sequence.alphabet;

public class Symbol {
    private final char charName;

    public Symbol(char charName) {
        this.charName = charName;
    }

    public char getCharName() {
        return charName;
    }
}
