package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The business modules' access to remote toggles and their experiments.
 */
public final class AbTestManager {

    private static final AbTestManager INSTANCE = new AbTestManager();

    /**
     * The listeners of each toggle, by its name.
     */
    private final Map<String, List<AbTestModels.ToggleChangedListener>> listeners = new ConcurrentHashMap<>();

    private AbTestManager() {
        // Registered once, in the private constructor; each change hands every listener of that
        // name the toggle as read again after the change.
        Apollo.addToggleChangedListener(name -> {
            List<AbTestModels.ToggleChangedListener> named = listeners.get(name);
            if (named != null) {
                for (AbTestModels.ToggleChangedListener listener : named) {
                    listener.onToggleChanged(getToggle(name));
                }
            }
        });
    }

    public static AbTestManager getInstance() {
        return INSTANCE;
    }

    /**
     * Never null: a toggle that is not configured is off.
     */
    public IToggle getToggle(String name) {
        return Apollo.getToggle(name);
    }

    /**
     * The toggle now; the listener is told of it each time the toggle server changes it.
     */
    public IToggle getToggle(String name, boolean defaultAllow, AbTestModels.ToggleChangedListener listener) {
        // Each call adds the listener again, so the same listener registered twice is told twice
        // per change; nothing here removes it.
        listeners.computeIfAbsent(name, n -> new CopyOnWriteArrayList<>()).add(listener);
        return Apollo.getToggle(name, defaultAllow);
    }

    /**
     * Off while the toggle server has no value for it.
     */
    public IToggle getToggle(String name, AbTestModels.ToggleChangedListener listener) {
        return getToggle(name, false, listener);
    }

    public void registerToggleChangedListener(String name, AbTestModels.ToggleChangedListener listener) {
        getToggle(name, listener);
    }

    public void addToggleChangedListener(String name, AbTestModels.ToggleChangedListener listener) {
        getToggle(name, listener);
    }
}
