package com.didi.sdk.business.view;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Shows the modules' dialog fragments.
 */
public final class FragmentDialogHelper {

    private static final FragmentDialogHelper INSTANCE = new FragmentDialogHelper();

    private FragmentDialogHelper() {
    }

    public static FragmentDialogHelper getInstance() {
        return INSTANCE;
    }

    /**
     * @param priority the dialog's rank among the app's dialogs; each is shown at once here
     */
    public void show(FragmentManager fm, DialogFragment dialog, int priority) {
        // Same as DialogManager.show: tagged by class name and shown at once, whatever the
        // priority.
        DialogManager.getInstance().show(fm, dialog);
    }
}
