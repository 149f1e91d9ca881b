package com.zalvevio.gene.editors.primer;

import com.zalvevio.api.free.editors.framework.sidepanel.SidePanelModel;

import java.awt.event.ActionEvent;
import java.util.Objects;

/**
 * The primer editor's parameters, shown in its side panel. Each setter stores its value and, when
 * it changed, tells the listeners.
 */
public class PrimerEditorState extends SidePanelModel {
    public static int counter;
    public static int toggleCount;
    public static int probeCount;

    private int primaryMin = 18;
    private int primaryPreferred = 20;
    private int primaryMax = 22;
    private int secondaryMin = 18;
    private int secondaryPreferred = 20;
    private int secondaryMax = 22;
    private int minCount = 1;
    private int maxCount = 10;
    private double minFraction = 0.4;
    private double maxFraction = 0.6;
    private double minRange = 50;
    private double maxRange = 65;
    private double minOptionalRange;
    private double maxOptionalRange;
    private final double[] values = new double[8];
    private final boolean[] conditions = new boolean[4];
    private boolean firstSwitch;
    private boolean secondSwitch;

    /** Tells the listeners of a change; called once the new value is stored, so they read it. */
    private void changed(Object oldValue, Object newValue, String name) {
        if (!Objects.equals(oldValue, newValue)) {
            fireModelChanged(name);
        }
    }

    public int getPrimaryMin() { return primaryMin; }
    public int getPrimaryPreferred() { return primaryPreferred; }
    public int getPrimaryMax() { return primaryMax; }
    public int getSecondaryMin() { return secondaryMin; }
    public int getSecondaryPreferred() { return secondaryPreferred; }
    public int getSecondaryMax() { return secondaryMax; }
    public int getMinCount() { return minCount; }
    public int getMaxCount() { return maxCount; }
    /** The lower end of the optimal GC fraction range. */
    public double getMinValue() { return minFraction; }
    /** The upper end of the optimal GC fraction range. */
    public double getMaxValue() { return maxFraction; }
    public double getMinRange() { return minRange; }
    public double getMaxRange() { return maxRange; }
    public double getMinOptionalRange() { return minOptionalRange; }
    public double getMaxOptionalRange() { return maxOptionalRange; }
    /** The value of the first (0) to eighth (7) value spinner. */
    public double getValue(int index) { return values[index]; }
    /** The first (0) to fourth (3) condition. */
    public boolean getCondition(int index) { return conditions[index]; }
    public boolean isFirstSwitch() { return firstSwitch; }
    public boolean isSecondSwitch() { return secondSwitch; }

    public void setPrimaryMin(int v) { int old = primaryMin; primaryMin = v; changed(old, v, "primaryMin"); }
    public void setPrimaryPreferred(int v) { int old = primaryPreferred; primaryPreferred = v; changed(old, v, "primaryPreferred"); }
    public void setPrimaryMax(int v) { int old = primaryMax; primaryMax = v; changed(old, v, "primaryMax"); }
    public void setSecondaryMin(int v) { int old = secondaryMin; secondaryMin = v; changed(old, v, "secondaryMin"); }
    public void setSecondaryPreferred(int v) { int old = secondaryPreferred; secondaryPreferred = v; changed(old, v, "secondaryPreferred"); }
    public void setSecondaryMax(int v) { int old = secondaryMax; secondaryMax = v; changed(old, v, "secondaryMax"); }
    public void setMinCount(int v) { int old = minCount; minCount = v; changed(old, v, "minCount"); }
    public void setMaxCount(int v) { int old = maxCount; maxCount = v; changed(old, v, "maxCount"); }
    public void setMinFraction(double v) { double old = minFraction; minFraction = v; changed(old, v, "minFraction"); }
    public void setMaxFraction(double v) { double old = maxFraction; maxFraction = v; changed(old, v, "maxFraction"); }
    public void setMinRange(double v) { double old = minRange; minRange = v; changed(old, v, "minRange"); }
    public void setMaxRange(double v) { double old = maxRange; maxRange = v; changed(old, v, "maxRange"); }
    public void setMinOptionalRange(double v) { double old = minOptionalRange; minOptionalRange = v; changed(old, v, "minOptionalRange"); }
    public void setMaxOptionalRange(double v) { double old = maxOptionalRange; maxOptionalRange = v; changed(old, v, "maxOptionalRange"); }
    public void setFirstValue(double v) { setValue(0, v); }
    public void setSecondValue(double v) { setValue(1, v); }
    public void setThirdValue(double v) { setValue(2, v); }
    public void setFourthValue(double v) { setValue(3, v); }
    public void setFifthValue(double v) { setValue(4, v); }
    public void setSixthValue(double v) { setValue(5, v); }
    public void setSeventhValue(double v) { setValue(6, v); }
    public void setEighthValue(double v) { setValue(7, v); }
    public void setFirstCondition(boolean v) { setCondition(0, v); }
    public void setSecondCondition(boolean v) { setCondition(1, v); }
    public void setThirdCondition(boolean v) { setCondition(2, v); }
    public void setFourthCondition(boolean v) { setCondition(3, v); }
    public void setFirstSwitch(boolean v) { boolean old = firstSwitch; firstSwitch = v; changed(old, v, "firstSwitch"); }
    public void setSecondSwitch(boolean v) { boolean old = secondSwitch; secondSwitch = v; changed(old, v, "secondSwitch"); }

    private void setValue(int index, double v) {
        double old = values[index];
        values[index] = v;
        changed(old, v, "value" + index);
    }

    private void setCondition(int index, boolean v) {
        boolean old = conditions[index];
        conditions[index] = v;
        changed(old, v, "condition" + index);
    }

    /** Whether the first or second condition holds. */
    public boolean isPrimaryConditionActive() {
        return conditions[0] || conditions[1];
    }

    /** Whether the third or fourth condition holds. */
    public boolean isSecondaryConditionActive() {
        return conditions[2] || conditions[3];
    }

    /** An action of the panel: the listeners hear of it as a change. */
    public void handleAction(ActionEvent e) {
        fireModelChanged(e.getSource());
    }
}
