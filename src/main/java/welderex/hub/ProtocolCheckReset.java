/*
 * Sets the phone-number auth helper's protocol-checked state to false when a helper exists; the
 * getClass call throws first if getSignInActions returns null.
 */
package welderex.hub;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

public final class ProtocolCheckReset implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        AccountSignInHelper.getSignInActions().getClass();
        PhoneNumberAuthHelper phoneNumberAuthHelper = AccountSignInHelper.getAuthHelper();
        if (phoneNumberAuthHelper != null) {
            phoneNumberAuthHelper.setProtocolChecked(false);
        }
    }
}
