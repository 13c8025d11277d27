package com.sdk.poibase.model.startpoint;

import java.io.Serializable;

/**
 * The bubble over a pick-up point: its icon, and the texts above and below.
 */
public class StartBubbleInfo implements Serializable {
    public String bubbleIcon;
    public BubbleContent bubbleTop;
    public BubbleContent bubbleBottom;

    /**
     * This must be Serializable too, or serializing a bubble with content fails.
     */
    public static class BubbleContent implements Serializable {
        public String content;
        public String contentColor;
        public String backgroundColor;

        private static final long serialVersionUID = 1L;
    }

    private static final long serialVersionUID = 1L;
}
