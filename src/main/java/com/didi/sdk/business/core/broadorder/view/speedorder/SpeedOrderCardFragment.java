/*
 * Shows a bottom-anchored order card dialog built from a launch intent, then closes it on its own
 * after a delay. showFromIntent parses the intent and calls requestOrderCard, which starts a
 * network request and keeps its handle in the static requestHandle. On a successful response, a
 * new fragment is created with the response serialized into its arguments and shown through
 * DialogManager. onCreateView sets up the window, records popup state 2 as shown and binds the
 * order, which sends an exposure event, plays the speech text and starts the dismiss timer.
 * onDismiss and onDestroyView cancel the card's request and stop that timer.
 */
package com.didi.sdk.business.core.broadorder.view.speedorder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.didi.sdk.business.api.BusinessLogger;
import com.didi.sdk.business.api.EventTracker;
import com.didi.sdk.business.api.TtsPlayer;
import com.didi.sdk.business.core.broadorder.R;
import com.didi.sdk.business.core.broadorder.TopSpeedInfoParser;
import com.didi.sdk.business.core.broadorder.api.BroadOrderApi;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.NOrderCardResponse;
import com.didi.sdk.business.core.broadorder.model.TopSpeedInfo;
import com.didi.sdk.business.core.broadorder.view.view.OrderCardInfoView;
import com.didi.sdk.business.view.DialogManager;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.ResponseListener;
import com.didi.sdk.foundation.tools.PopupStateManager;
import com.didi.sdk.tools.utils.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 接单卡片弹窗，展示后定时自动关闭
 */

public class SpeedOrderCardFragment extends DialogFragment {

    private OrderCardInfoView orderCardView;
    public static final String DATA_KEY = "data";
    /**
     * Seconds the card stays up before dismissRunnable closes it; scheduleDismiss multiplies by
     * 1000, so 5 gives a 5000 ms delay.
     */
    private final static int DISMISS_DELAY_SECONDS = 5;
    // 正在进行的卡片请求，弹窗关闭时取消
    private static Object requestHandle;
    // The request in flight when this card was made; one started later belongs to the next card,
    // so closing this card leaves it alone.
    private final Object cardRequest = requestHandle;




    /**
     * A public no-argument constructor is needed because the fragment framework re-creates dialog
     * fragments by reflection on restore; the order data comes through the arguments instead.
     */
    public SpeedOrderCardFragment() {

    }

    /**
     * Posted with a delay by scheduleDismiss. Both teardown callbacks remove it, so it does not
     * fire after the card is gone.
     */
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismissCard();
        }
    };

    /**
     * Closes through DialogManager, the same manager that showed the card in handleResponse.
     */
    private void dismissCard(){
        DialogManager.getInstance().dismiss(this);
    }


    /**
     * Returns false when the intent is null or the parser yields no TopSpeedInfo. True only means
     * the request was started: the response can still fail or arrive after state is saved, and
     * then no card appears.
     */
    public static boolean showFromIntent(FragmentActivity activity, Intent intent) {
        if(intent == null) {
            return false;
        }
        TopSpeedInfo topSpeedInfo = TopSpeedInfoParser.getInstance().parse(intent);
        if(topSpeedInfo == null){
            return false;
        }
        requestOrderCard(activity.getSupportFragmentManager(),topSpeedInfo.getOid(),topSpeedInfo.getAnimId(),topSpeedInfo.getMultiCardFinishMode());
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before the dialog is built, for the no-title style and dialog
        // theme to take effect.
        setStyle(STYLE_NO_TITLE, R.style.HHBroadOrderCenterDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Window setup: touching outside does not close the card, the background is transparent
        // with no decor padding, and the window sits at the bottom at full width.
        Dialog dialog = getDialog();
        if (null != dialog) {
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            if (null != window) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.BOTTOM;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
            }
        }
        super.onCreateView(inflater, parent, savedInstanceState);
        // Calls clear() and then markShown(2); the matching markDismissed(2) is in onDestroyView.
        PopupStateManager.getInstance().clear();
        PopupStateManager.getInstance().markShown(2);
        View view = inflater.inflate(R.layout.hh_broadorder_fragment_ordershow_layout, parent, false);
        orderCardView = view.findViewById(R.id.view_broad_order_card);

        // Arguments carry the serialized NOrderCardResponse under DATA_KEY. If it or its data is
        // null, the error is only logged, so nothing is bound and no dismiss timer starts.
        Bundle bundle = getArguments();
        if (bundle != null) {
            NOrderCardResponse response = (NOrderCardResponse) bundle.getSerializable(DATA_KEY);
            if (response != null && response.data != null) {
                bindOrder(response.data, view);
            } else {
                BusinessLogger.getInstance().log(TAG + "SpeedOrderCardFragment data error");
            }
        }

        return view;
    }

    private void bindOrder(BroadOrder order, View view) {

        // Exposure event first, then view binding and speech playback, and finally the dismiss
        // timer, which counts from this point.
        trackOrderShown(order.getOrderId(), order.productCategory, order.transParams);

        orderCardView.bindData(order);
        TtsPlayer.getInstance().play(order.mPlayTxt, 3);
        scheduleDismiss();
    }


    /**
     * 订单卡片曝光
     */
    private void trackOrderShown(String orderId, int orderType, Map<String, Object> transParams) {
        // Puts order_id and order_type first, then merges transParams on top. putAll overwrites,
        // so a transParams entry named order_id replaces the card's own id.
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("order_type", orderType);
        if (transParams != null) {
            params.putAll(transParams);
        }
        EventTracker.getInstance().track("hh_speed_order_card_sw", params);
    }

    private void scheduleDismiss() {
        // The cast to long keeps the millisecond product in long arithmetic: 5 * 1000 = 5000 ms.
        ThreadUtils.postDelayed(dismissRunnable, (long) DISMISS_DELAY_SECONDS * 1000);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The card's request is cancelled and the timer removed both here and in onDestroyView.
        // Whichever runs first stops the work, and repeating removeCallbacks is harmless.
        BroadOrderApi.cancel(cardRequest);
        ThreadUtils.removeCallbacks(dismissRunnable);
    }

    @Override
    public void onDestroyView() {
        BroadOrderApi.cancel(cardRequest);
        ThreadUtils.removeCallbacks(dismissRunnable);
        // Only this callback records popup state 2 as dismissed, pairing with markShown(2) in
        // onCreateView.
        PopupStateManager.getInstance().markDismissed(2);
        super.onDestroyView();
    }

    /**
     *  请求订单卡片数据，成功后弹出卡片
     */
    private static void requestOrderCard(final FragmentManager fragmentManager,
                                                String oid,
                                                String animId,
                                                int multiCardFinishMode) {
        BusinessLogger.getInstance().log(TAG + "dOrderCard request");
        // Each call replaces the stored handle; a card made after this call takes it as its own.
        requestHandle = BroadOrderApi.requestOrderCard(oid, multiCardFinishMode, animId, new ResponseListener() {
            @Override
            public void onReceiveResponse(String appId, Object data) {
                // The data is cast straight to NOrderCardResponse. handleResponse treats a null
                // response or a nonzero errno as an error and only logs it.
                handleResponse(appId, (NOrderCardResponse) data);

            }

            public void handleResponse(String appId, NOrderCardResponse response){
                BusinessLogger.getInstance().log(TAG + "dOrderCard response successfully");
                if (response != null && response.errno == 0) {
                    // Skips showing once the FragmentManager has saved its state, when a normal
                    // fragment commit is not allowed. The response is then dropped without a log
                    // line.
                    if(!fragmentManager.isStateSaved()){
                        // The new fragment's field initializer reads requestHandle here, so
                        // cardRequest captures whatever handle the static holds at this moment.
                        SpeedOrderCardFragment fragment = new SpeedOrderCardFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(DATA_KEY, response);
                        fragment.setArguments(bundle);
                        DialogManager.getInstance().show(fragmentManager, fragment);
                    }
                } else {
                    BusinessLogger.getInstance().log(TAG + "gopick ResponseOrderCard onReceiveResponse data error------");
                }
            }

            @Override
            public void onReceiveError(String appId, BaseNetResponse errorResponse) {
                // Errors are only logged; no card is shown and no retry is made.
                BusinessLogger.getInstance().log(TAG + "dOrderCard response error");
            }
        });

    }
    /**
     * Prefix for every log line written by this class.
     */
    private final static String TAG = "SpeedOrderCardFragment ->";
}
