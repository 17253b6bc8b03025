/*
 * Privacy dialog with a fixed style and layout that can be closed neither by the back key nor by
 * touching outside it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;

import com.calvonex.zt.R;

public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        super(context, R.style.PrivacyThemeDialog);
        setContentView(R.layout.hdzt_dialog_privacy);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
