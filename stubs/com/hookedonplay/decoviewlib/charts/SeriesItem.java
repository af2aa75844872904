/*
 * Stand-in for the DecoView library's series: its colour, range, line width, position and
 * whether it is shown.
 */
package com.hookedonplay.decoviewlib.charts;

public class SeriesItem {
    public final int color;
    public final float min, max, lineWidth;
    public float position;
    public boolean visible;

    private SeriesItem(Builder builder) {
        color = builder.color;
        min = builder.min;
        max = builder.max;
        lineWidth = builder.lineWidth;
        position = builder.initial;
        visible = builder.visible;
    }

    public static class Builder {
        private final int color;
        private float min, max = 100, initial, lineWidth = 30;
        private boolean visible = true;

        public Builder(int color) {
            this.color = color;
        }

        public Builder setRange(float min, float max, float initial) {
            this.min = min;
            this.max = max;
            this.initial = initial;
            return this;
        }

        public Builder setInitialVisibility(boolean visible) {
            this.visible = visible;
            return this;
        }

        public Builder setLineWidth(float lineWidth) {
            this.lineWidth = lineWidth;
            return this;
        }

        public SeriesItem build() {
            return new SeriesItem(this);
        }
    }
}
