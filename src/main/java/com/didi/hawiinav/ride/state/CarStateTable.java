/*
 * Keeps a distance and duration per event id, keyed by route index, plus one default state. Moving
 * the current index invalidates entries at or behind it by setting both fields to
 * Integer.MIN_VALUE; later updates to those entries return false, and their getters report 0.
 * Successful updates mark the table changed and stamp the time.
 */
package com.didi.hawiinav.ride.state;

import com.didi.hawaii.utils.HWSystem;

import java.util.HashMap;
import java.util.Map;

public final class CarStateTable {

    private final StateConfig config;
    volatile int currentIdx = -1;
    final Map<Integer, CarState> events = new HashMap<>();
    private final CarState defaultState;
    private boolean changed;
    private long lastUpdateTime;

    CarStateTable(StateConfig config) {
        this.config = config;
        // A positive fixedDistance sets the default distance directly; otherwise it is
        // baseDistance * 60, e.g. baseDistance 5 gives 300.
        if (config.fixedDistance > 0) {
            this.defaultState = new CarState(
                    -1, config.fixedDistance, config.defaultDuration);
        } else {
            this.defaultState = new CarState(
                    -1, config.baseDistance * 60, config.defaultDuration);
        }
    }

    void setCurrentIdx(int currentIdx) {
        // The changed flag is cleared on each index move and set again only by a later successful
        // update.
        this.changed = false;
        this.currentIdx = currentIdx;
        // events at or behind the current index are invalidated, the rest are reset
        for (Map.Entry<Integer, CarState> event : events.entrySet()) {
            CarState carEvent = event.getValue();
            if (carEvent == null) {
                continue;
            }
            if (event.getKey() <= this.currentIdx) {
                // Integer.MIN_VALUE is the marker isInvalid checks; with currentIdx 10, key 10 is
                // invalidated and key 11 is reset.
                carEvent.duration = Integer.MIN_VALUE;
                carEvent.distance = Integer.MIN_VALUE;
            } else {
                // The reset uses baseDistance * 60 whether or not fixedDistance is set.
                carEvent.setValues(config.baseDistance * 60, config.defaultDuration);
            }
        }
    }

    void resetDefaultState() {
        defaultState.setValues(config.baseDistance * 60, config.defaultDuration);
    }

    /**
     * Returns false for an invalidated event, and nothing is marked changed. An id not yet in
     * events is added with the given values.
     */
    boolean updateEvent(int id, int distance, int duration) {
        CarState event = events.get(id);
        if (event == null) {
            event = new CarState(id, distance, duration);
            events.put(id, event);
        }
        // An invalidated entry stays invalid until setCurrentIdx resets it, so it keeps its marker
        // values.
        if (event.isInvalid()) {
            return false;
        }
        markChanged();
        event.duration = duration;
        event.distance = distance;
        return true;
    }

    boolean updateDefaultState(int distance, int duration) {
        if (defaultState.isInvalid()) {
            return false;
        }
        markChanged();
        defaultState.distance = distance;
        defaultState.duration = duration;
        return true;
    }

    public CarState getDefaultState() {
        return defaultState;
    }

    public CarState getEvent(int eventId) {
        return events.get(eventId);
    }

    private void markChanged() {
        if (!changed) {
            changed = true;
        }
        // The timestamp is refreshed on every successful update, even when changed was already
        // true.
        lastUpdateTime = HWSystem.currentTime();
    }

    public static class CarState {

        private final int id;
        private int distance;
        private int duration;

        CarState(int id, int distance, int duration) {
            this.id = id;
            this.distance = distance;
            this.duration = duration;
        }

        public void setValues(int distance, int duration) {
            this.distance = distance;
            this.duration = duration;
        }

        public boolean isInvalid() {
            return distance == Integer.MIN_VALUE || duration == Integer.MIN_VALUE;
        }

        public int getDistance() {
            // Returning 0 for an invalid state keeps the MIN_VALUE marker away from callers.
            return isInvalid() ? 0 : distance;
        }

        public int getDuration() {
            return isInvalid() ? 0 : duration;
        }

        public int getId() {
            return id;
        }
    }
}
