package lib.feedback.common;

public class Styleables {

    public static final int[] QhgsCustomTitle = com.calvonex.zt.R.styleable.QhgsCustomTitle;

    public static final int[] TintTextView = com.calvonex.zt.R.styleable.TintTextView;
}
