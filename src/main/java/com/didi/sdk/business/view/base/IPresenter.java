package com.didi.sdk.business.view.base;

import android.content.Context;
import android.os.Bundle;

/**
 * A page's presenter: drives its view from the page's creation to its destruction.
 *
 * @param <V> the view it drives, handed in by the page
 */
public abstract class IPresenter<V> {

    private V view;

    public IPresenter(Context context) {
    }

    public V getView() {
        return view;
    }

    /**
     * The page sets the view; until then getView returns null.
     */
    public void setView(V view) {
        this.view = view;
    }

    public void onCreatePage(Bundle arguments) {
    }

    public void onDestroyPage() {
    }
}
