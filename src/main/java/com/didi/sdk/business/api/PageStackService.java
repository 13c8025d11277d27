package com.didi.sdk.business.api;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's own pages that are alive, oldest first.
 */
public final class PageStackService {

    private static final PageStackService INSTANCE = new PageStackService();

    /**
     * Copy-on-write, so any thread can read it while pages come and go. remove drops one equal
     * entry, so a page pushed twice needs removing twice.
     */
    private final List<Activity> stack = new CopyOnWriteArrayList<>();

    private PageStackService() {
    }

    public static PageStackService getInstance() {
        return INSTANCE;
    }

    public void push(Activity activity) {
        stack.add(activity);
    }

    public void remove(Activity activity) {
        stack.remove(activity);
    }

    /**
     * The page created last and not yet destroyed, or null.
     */
    public Activity getTopActivity() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /**
     * Null is never in the stack.
     */
    public boolean isInStack(Activity activity) {
        return activity != null && stack.contains(activity);
    }
}
