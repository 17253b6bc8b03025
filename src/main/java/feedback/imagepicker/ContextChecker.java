package feedback.imagepicker;

import android.app.Activity;
import android.content.Context;

public class ContextChecker {

    /**
     * False for an Activity that is finishing or destroyed.
     */
    public static boolean isAvailable(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
