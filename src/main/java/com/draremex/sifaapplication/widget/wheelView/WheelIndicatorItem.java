package com.draremex.sifaapplication.widget.wheelView;

/**
 * One coloured part of a WheelIndicatorView; its share of the filled arc follows its weight.
 */
public class WheelIndicatorItem {
    float weight;
    int color;

    public WheelIndicatorItem(float weight, int color) {
        this.weight = weight;
        this.color = color;
    }
}
