/*
 * Describes a numeric setting by name, hint text, minimum, maximum and step. Every setter stores
 * its value as given, with no check that min is at most max or that step is positive, so any code
 * that walks the range must check these itself.
 */
package com.nd.commplatform.entry;

/**
 * <pre>
 * 一种取值范围配置项的描述类
 * </pre>
 * 
 */
public final class RangeConfig {

    /**
     * 该项的名称
     */
    private String name;

    /**
     * 描述
     */
    private String hint;
    /**
     * 最小取值
     */
    private int minValue;
    /**
     * 最大取值
     */
    private int maxValue;
    /**
     * 步长
     */
    private int step;

    /**
     * 获取该项的名称
     */
    public final String getName() {
        return name;
    }

    /**
     * All three ints are 0 until set.
     */
    public final void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    /**
     * 该项的名称
     */
    public final void setName(String name) {
        this.name = name;
    }

    /**
     * 获取最小取值
     */
    public final int getMinValue() {
        return minValue;
    }

    public final void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * 设置描述
     */
    public final void setHint(String hint) {
        this.hint = hint;
    }

    /**
     * 获取最大取值
     */
    public final int getMaxValue() {
        return maxValue;
    }

    public final void setStep(int step) {
        this.step = step;
    }

    /**
     * 获取步长
     */
    public final int getStep() {
        return step;
    }

    /**
     * 获取该项的描述
     */
    public final String getHint() {
        return hint;
    }

}
