/*
 * Reports whether a tap comes within 500 ms of the previous call, so click handlers can drop rapid
 * repeats.
 */
package feedback.imagepicker;

public class ClickDebouncer {
    public static long lastClickTime = 0;


    public static boolean isFastClick() {
        long start = System.currentTimeMillis();
        LogUtil.infoMessage("start-time="+start);
        boolean flag = false;
        long interval = start - lastClickTime;
        // < 500ms
        if ((interval > 0) && (interval < 500)) {
            flag = true;
        }
        // Updated on every call, including a rejected one.
        lastClickTime = System.currentTimeMillis();
        LogUtil.infoMessage("end-time="+lastClickTime);
        return flag;
    }
}
