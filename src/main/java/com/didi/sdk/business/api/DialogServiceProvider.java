package com.didi.sdk.business.api;

import java.util.List;

/**
 * The dialogs that the server describes, as Gson reads them; {@link DialogHelper} shows them.
 */
public final class DialogServiceProvider {

    private DialogServiceProvider() {
    }

    public static class DialogInfo {
        public String title;
        /**
         * The message under the title; the bottom-style dialogs show it.
         */
        public String content;
        /**
         * Null or empty: the dialog has no buttons.
         */
        public List<DialogButtonInfo> button;
        /**
         * How long, in ms, the dialog stays before it closes itself; 0 or less: until a button.
         */
        public int showTime;

        public static class DialogButtonInfo {
            public String text;
            /**
             * Named as in the server's JSON, since Gson matches fields by name.
             */
            public boolean is_highlight;
            public int type;
            /**
             * Seconds that the button counts down before the dialog closes itself.
             */
            public int btnCountDown;
        }
    }
}
