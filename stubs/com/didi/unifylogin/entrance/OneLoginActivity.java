package com.didi.unifylogin.entrance;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.didi.unifylogin.api.OneLoginApi;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.store.LoginStore;

/**
 * Plain stand-in for the sign-in SDK's login screen; the sign-in service is not rebuilt. A phone
 * number signs its account in at once.
 */
public class OneLoginActivity extends Activity {

    private boolean loggedIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        EditText phone = new EditText(this);
        phone.setHint("Phone number");
        phone.setInputType(InputType.TYPE_CLASS_PHONE);
        Button login = new Button(this);
        login.setText("Log in");
        login.setOnClickListener(v -> {
            String number = phone.getText().toString().trim();
            if (number.matches(".*\\d.*")) {
                loggedIn = true;
                String token = LoginStore.getInstance().login(number);
                for (LoginListeners.LoginListener listener : OneLoginApi.getFunction().getLoginListeners()) {
                    listener.onSuccess(this, token);
                }
                setResult(RESULT_OK);
                finish();
            } else {
                phone.setError("Enter a phone number");
            }
        });
        content.addView(phone);
        content.addView(login);
        setContentView(content);
    }

    @Override
    protected void onDestroy() {
        if (!loggedIn && isFinishing()) {
            for (LoginListeners.LoginListener listener : OneLoginApi.getFunction().getLoginListeners()) {
                listener.onCancel();
            }
        }
        super.onDestroy();
    }
}
