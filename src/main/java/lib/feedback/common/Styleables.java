package lib.feedback.common;

public class Styleables {

    // 0 background colour, 1 centre title, 2 left image, 3 right image, 4 right text
    public static final int[] QhgsCustomTitle = com.calvonex.zt.R.styleable.QhgsCustomTitle;

    // 0 normal background, 1 pressed background, 2 clickType, 11 normal text colour, 12 pressed text colour
    public static final int[] TintTextView = com.calvonex.zt.R.styleable.TintTextView;
}
