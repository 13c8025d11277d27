package com.didi.sdk.business.core.broadorder;

import android.content.Intent;
import android.text.TextUtils;

import com.didi.sdk.business.api.serving.hundredsixtyonepwiyysc.ServingKeys;
import com.didi.sdk.business.core.broadorder.model.TopSpeedInfo;

/**
 * Reads the top-speed order that an intent carries: its id under
 * {@link ServingKeys.Extras.OrderParams#OID}, and optionally the card's animation and multi-card
 * finish mode.
 */
public final class TopSpeedInfoParser {

    private static final String EXTRA_ANIM_ID = "params_anim_id";
    private static final String EXTRA_MULTI_CARD_FINISH_MODE = "params_multi_card_finish_mode";
    private static final TopSpeedInfoParser INSTANCE = new TopSpeedInfoParser();

    private TopSpeedInfoParser() {
    }

    public static TopSpeedInfoParser getInstance() {
        return INSTANCE;
    }

    /**
     * Null when the intent names no order.
     */
    public TopSpeedInfo parse(Intent intent) {
        String oid = intent.getStringExtra(ServingKeys.Extras.OrderParams.OID);
        // A missing id and an empty one both count as no order.
        if (TextUtils.isEmpty(oid)) {
            return null;
        }
        // The animation id may be null, and a missing finish mode reads as 0.
        return new TopSpeedInfo(oid, intent.getStringExtra(EXTRA_ANIM_ID),
                intent.getIntExtra(EXTRA_MULTI_CARD_FINISH_MODE, 0));
    }
}
