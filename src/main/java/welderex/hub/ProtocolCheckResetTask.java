/*
 * Runnable that clears the protocol-checked flag on the auth helper from AccountSignInHelper, and
 * does nothing when no helper exists.
 */
package welderex.hub;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

public final class ProtocolCheckResetTask implements Runnable {
    @Override
    public final void run() {
        PhoneNumberAuthHelper phoneNumberAuthHelper = AccountSignInHelper.getAuthHelper();
        if (phoneNumberAuthHelper != null) {
            phoneNumberAuthHelper.setProtocolChecked(false);
        }
    }
}
