/*
 * Holds the primer editor's parameters as plain fields with defaults, and after a setter stores a
 * value that differs from the old one it tells the side-panel listeners through fireModelChanged.
 * Single fields hold lengths, counts, GC fractions and ranges. An eight-slot double array and a
 * four-slot boolean array hold the numbered values and conditions, written through setters that
 * forward an index. Nothing here checks ranges or the order of min and max. handleAction fires for
 * panel actions without comparing anything.
 */
package com.zalvevio.gene.editors.primer;

import com.zalvevio.api.free.editors.framework.sidepanel.SidePanelModel;

import java.awt.event.ActionEvent;
import java.util.Objects;

/**
 * The primer editor's parameters, shown in its side panel. Each setter stores its value and, when
 * it changed, tells the listeners.
 */
public class PrimerEditorState extends SidePanelModel {
    /**
     * Static counters shared by all instances, each starting at 0; this class neither reads nor
     * writes them.
     */
    public static int counter;
    public static int toggleCount;
    public static int probeCount;

    /**
     * Primer lengths default to 18 through 22 with 20 preferred; PrimerEditor.getRange takes the
     * primary min and max.
     */
    private int primaryMin = 18;
    private int primaryPreferred = 20;
    private int primaryMax = 22;
    /**
     * Secondary lengths start at the same 18, 20 and 22.
     */
    private int secondaryMin = 18;
    private int secondaryPreferred = 20;
    private int secondaryMax = 22;
    /**
     * Count bounds default to 1 and 10.
     */
    private int minCount = 1;
    private int maxCount = 10;
    /**
     * GC fractions between 0 and 1; the panel shows 0.4 and 0.6 as 40 and 60 percent.
     */
    private double minFraction = 0.4;
    private double maxFraction = 0.6;
    /**
     * The range bounds default to 50 and 65; the optional pair starts at 0.0.
     */
    private double minRange = 50;
    private double maxRange = 65;
    private double minOptionalRange;
    private double maxOptionalRange;
    /**
     * Values 0 to 7 start at 0.0 and conditions 0 to 3 start false; both arrays have a fixed
     * length, so an index outside them throws ArrayIndexOutOfBoundsException.
     */
    private final double[] values = new double[8];
    private final boolean[] conditions = new boolean[4];
    /**
     * Both switches start false; PrimerGroup reads them as ultra-compact mode and blob display.
     */
    private boolean firstSwitch;
    private boolean secondSwitch;

    /** Tells the listeners of a change; called once the new value is stored, so they read it. */
    private void changed(Object oldValue, Object newValue, String name) {
        // Values arrive boxed, so equality follows Integer or Double equals: setting 20 over 20
        // fires nothing, setting 0.0 over -0.0 does fire, and setting NaN over NaN does not.
        if (!Objects.equals(oldValue, newValue)) {
            // The event carries the property name, such as primaryMin or value3.
            fireModelChanged(name);
        }
    }

    public int getPrimaryMin() {
        return primaryMin;
    }

    public int getPrimaryPreferred() {
        return primaryPreferred;
    }

    public int getPrimaryMax() {
        return primaryMax;
    }

    public int getSecondaryMin() {
        return secondaryMin;
    }

    public int getSecondaryPreferred() {
        return secondaryPreferred;
    }

    public int getSecondaryMax() {
        return secondaryMax;
    }

    public int getMinCount() {
        return minCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    /** The lower end of the optimal GC fraction range. */
    public double getMinValue() {
        return minFraction;
    }

    /** The upper end of the optimal GC fraction range. */
    public double getMaxValue() {
        return maxFraction;
    }

    public double getMinRange() {
        return minRange;
    }

    public double getMaxRange() {
        return maxRange;
    }

    public double getMinOptionalRange() {
        return minOptionalRange;
    }

    public double getMaxOptionalRange() {
        return maxOptionalRange;
    }

    /** The value of the first (0) to eighth (7) value spinner. */
    public double getValue(int index) {
        return values[index];
    }

    /** The first (0) to fourth (3) condition. */
    public boolean getCondition(int index) {
        return conditions[index];
    }

    public boolean isFirstSwitch() {
        return firstSwitch;
    }

    public boolean isSecondSwitch() {
        return secondSwitch;
    }

    /**
     * Stores any int, even one above primaryMax; nothing here keeps min, preferred and max in
     * order.
     */
    public void setPrimaryMin(int primaryMin) {
        int old = this.primaryMin;
        this.primaryMin = primaryMin;
        changed(old, primaryMin, "primaryMin");
    }

    public void setPrimaryPreferred(int primaryPreferred) {
        int old = this.primaryPreferred;
        this.primaryPreferred = primaryPreferred;
        changed(old, primaryPreferred, "primaryPreferred");
    }

    public void setPrimaryMax(int primaryMax) {
        int old = this.primaryMax;
        this.primaryMax = primaryMax;
        changed(old, primaryMax, "primaryMax");
    }

    public void setSecondaryMin(int secondaryMin) {
        int old = this.secondaryMin;
        this.secondaryMin = secondaryMin;
        changed(old, secondaryMin, "secondaryMin");
    }

    public void setSecondaryPreferred(int secondaryPreferred) {
        int old = this.secondaryPreferred;
        this.secondaryPreferred = secondaryPreferred;
        changed(old, secondaryPreferred, "secondaryPreferred");
    }

    public void setSecondaryMax(int secondaryMax) {
        int old = this.secondaryMax;
        this.secondaryMax = secondaryMax;
        changed(old, secondaryMax, "secondaryMax");
    }

    public void setMinCount(int minCount) {
        int old = this.minCount;
        this.minCount = minCount;
        changed(old, minCount, "minCount");
    }

    public void setMaxCount(int maxCount) {
        int old = this.maxCount;
        this.maxCount = maxCount;
        changed(old, maxCount, "maxCount");
    }

    /**
     * Takes a fraction, not a percent; its event name is minFraction even though the getter is
     * getMinValue.
     */
    public void setMinFraction(double minFraction) {
        double old = this.minFraction;
        this.minFraction = minFraction;
        changed(old, minFraction, "minFraction");
    }

    public void setMaxFraction(double maxFraction) {
        double old = this.maxFraction;
        this.maxFraction = maxFraction;
        changed(old, maxFraction, "maxFraction");
    }

    public void setMinRange(double minRange) {
        double old = this.minRange;
        this.minRange = minRange;
        changed(old, minRange, "minRange");
    }

    public void setMaxRange(double maxRange) {
        double old = this.maxRange;
        this.maxRange = maxRange;
        changed(old, maxRange, "maxRange");
    }

    public void setMinOptionalRange(double minOptionalRange) {
        double old = this.minOptionalRange;
        this.minOptionalRange = minOptionalRange;
        changed(old, minOptionalRange, "minOptionalRange");
    }

    public void setMaxOptionalRange(double maxOptionalRange) {
        double old = this.maxOptionalRange;
        this.maxOptionalRange = maxOptionalRange;
        changed(old, maxOptionalRange, "maxOptionalRange");
    }

    /**
     * The numbered setters forward to setValue with indexes 0 to 7, so setFirstValue fires value0.
     */
    public void setFirstValue(double value) {
        setValue(0, value);
    }

    public void setSecondValue(double value) {
        setValue(1, value);
    }

    public void setThirdValue(double value) {
        setValue(2, value);
    }

    public void setFourthValue(double value) {
        setValue(3, value);
    }

    public void setFifthValue(double value) {
        setValue(4, value);
    }

    public void setSixthValue(double value) {
        setValue(5, value);
    }

    public void setSeventhValue(double value) {
        setValue(6, value);
    }

    public void setEighthValue(double value) {
        setValue(7, value);
    }

    /**
     * In the same way, setFirstCondition fires condition0.
     */
    public void setFirstCondition(boolean condition) {
        setCondition(0, condition);
    }

    public void setSecondCondition(boolean condition) {
        setCondition(1, condition);
    }

    public void setThirdCondition(boolean condition) {
        setCondition(2, condition);
    }

    public void setFourthCondition(boolean condition) {
        setCondition(3, condition);
    }

    public void setFirstSwitch(boolean firstSwitch) {
        boolean old = this.firstSwitch;
        this.firstSwitch = firstSwitch;
        changed(old, firstSwitch, "firstSwitch");
    }

    public void setSecondSwitch(boolean secondSwitch) {
        boolean old = this.secondSwitch;
        this.secondSwitch = secondSwitch;
        changed(old, secondSwitch, "secondSwitch");
    }

    /**
     * The old value is read before it is overwritten so changed() can compare the two; for
     * example, moving index 2 from 0.0 to 1.5 fires value2.
     */
    private void setValue(int index, double value) {
        double old = values[index];
        values[index] = value;
        changed(old, value, "value" + index);
    }

    private void setCondition(int index, boolean condition) {
        boolean old = conditions[index];
        conditions[index] = condition;
        changed(old, condition, "condition" + index);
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
        // Fires with the event's source as the change and no equality check, so every action
        // reaches all listeners; a null event throws NullPointerException here.
        fireModelChanged(e.getSource());
    }
}
