package com.didi.sdk.business.view;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Shows and closes the app's dialog fragments.
 */
public final class DialogManager {

    private static final DialogManager INSTANCE = new DialogManager();

    private DialogManager() {
    }

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    public void show(FragmentManager fragmentManager, DialogFragment dialog) {
        // Tagged by class name, so two dialogs of one class share a tag.
        dialog.show(fragmentManager, dialog.getClass().getName());
    }

    /**
     * Closes the dialog if it is showing, also after its activity's state is saved.
     */
    public void dismiss(DialogFragment dialog) {
        // A dialog that was never added, or was already removed, is skipped.
        if (dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }
    }
}
