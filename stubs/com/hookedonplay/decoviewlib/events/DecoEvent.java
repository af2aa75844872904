/*
 * Stand-in for the DecoView library's events: show every series, or move the series at an
 * index to a position, after a delay. The stand-in does not animate, so the duration is unused.
 */
package com.hookedonplay.decoviewlib.events;

public class DecoEvent {
    public enum EventType { EVENT_SHOW, EVENT_MOVE }

    public final EventType eventType;
    public final float position;
    public final int index;
    public final long delay;

    private DecoEvent(Builder builder) {
        eventType = builder.eventType;
        position = builder.position;
        index = builder.index;
        delay = builder.delay;
    }

    public static class Builder {
        private final EventType eventType;
        private final float position;
        private int index;
        private long delay;

        public Builder(EventType eventType, boolean immediate) {
            this.eventType = eventType;
            this.position = 0;
        }

        public Builder(float position) {
            this.eventType = EventType.EVENT_MOVE;
            this.position = position;
        }

        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        public Builder setDelay(long delay) {
            this.delay = delay;
            return this;
        }

        public Builder setDuration(long duration) {
            return this;
        }

        public DecoEvent build() {
            return new DecoEvent(this);
        }
    }
}
