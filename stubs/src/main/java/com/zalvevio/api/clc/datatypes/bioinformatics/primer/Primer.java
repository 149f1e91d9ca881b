// Stand-in for the workbench type Primer: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.clc.datatypes.bioinformatics.primer;

/**
 * A primer or probe: its symbols (5' to 3'), its start and end position on the template, its
 * direction and type, and the values computed for it, which it only holds.
 */
public class Primer {
    /** A PCR primer (forward or reverse). */
    public static final String TYPE_PRIMER = "Primer";
    /** A TaqMan probe. */
    public static final String TYPE_TAQMAN = "TaqMan probe";

    private final byte[] symbols;
    private final int startPosition;
    private final int endPosition;
    private final boolean forward;
    private final String type;
    private double meltTemp;
    private double gcContent;
    private double selfAnneal;
    private double selfEndAnneal;
    private double secondaryStructureScore;
    private boolean gcClamp3end;
    private boolean gcClamp5end;
    private boolean gnucAtFiveEnd;

    public Primer(byte[] symbols, int startPosition, int endPosition, boolean forward, String type) {
        this.symbols = symbols;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.forward = forward;
        this.type = type;
    }

    public byte[] getSymbols() {
        return symbols;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public int getEndPostition() {
        return endPosition;
    }

    public boolean isForward() {
        return forward;
    }

    public String getType() {
        return type;
    }

    public double getMeltTemp() {
        return meltTemp;
    }

    public void setMeltTemp(double meltTemp) {
        this.meltTemp = meltTemp;
    }

    public double getGcContent() {
        return gcContent;
    }

    public void setGcContent(double gcContent) {
        this.gcContent = gcContent;
    }

    public double getSelfAnneal() {
        return selfAnneal;
    }

    public void setSelfAnneal(double selfAnneal) {
        this.selfAnneal = selfAnneal;
    }

    public double getSelfEndAnneal() {
        return selfEndAnneal;
    }

    public void setSelfEndAnneal(double selfEndAnneal) {
        this.selfEndAnneal = selfEndAnneal;
    }

    public double getSecondaryStructureScore() {
        return secondaryStructureScore;
    }

    public void setSecondaryStructureScore(double secondaryStructureScore) {
        this.secondaryStructureScore = secondaryStructureScore;
    }

    public boolean isGcClamp3end() {
        return gcClamp3end;
    }

    public void setGcClamp3end(boolean gcClamp3end) {
        this.gcClamp3end = gcClamp3end;
    }

    public boolean isGcClamp5end() {
        return gcClamp5end;
    }

    public void setGcClamp5end(boolean gcClamp5end) {
        this.gcClamp5end = gcClamp5end;
    }

    public boolean hasGnucAtFiveEnd() {
        return gnucAtFiveEnd;
    }

    public void setGnucAtFiveEnd(boolean gnucAtFiveEnd) {
        this.gnucAtFiveEnd = gnucAtFiveEnd;
    }
}
