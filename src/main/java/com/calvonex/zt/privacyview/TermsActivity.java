package com.calvonex.zt.privacyview;

/**
 * 用户协议: the privacy screen showing the config's Html entry for the user agreement.
 */
public class TermsActivity extends PrivacyPolicyActivity {
    {
        title = "用户协议";
        htmlKey = "userAgreement";
    }
}
