// Stand-in for the Aliyun one-tap number login SDK (com.mobile.auth.gatewayauth.LoginAuthActivity): the SDK's login page; never opened here.
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.widget.CheckBox;

public class LoginAuthActivity extends Activity {
    private CheckBox mProtocolSelectCB;
}
