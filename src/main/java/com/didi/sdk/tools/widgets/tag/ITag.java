package com.didi.sdk.tools.widgets.tag;

/**
 * A tag shown in a {@link TagFlowLayout}.
 */
public interface ITag {

    /**
     * The text that the adapter's onBind may show for this tag.
     */
    String getText();
}
