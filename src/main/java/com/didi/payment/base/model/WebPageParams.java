package com.didi.payment.base.model;

/**
 * A payment web page to open: its address and title.
 */
public class WebPageParams {

    /**
     * Plain public fields, both null until they are set.
     */
    public String url;
    public String title;
}
