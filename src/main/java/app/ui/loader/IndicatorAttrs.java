/*
 * Holds one fixed array of six integer values for the loading indicator.
 */
package app.ui.loader;

public final class IndicatorAttrs {

    public static final int[] indicatorColorIds = {
            2130903493,
            2130903500,
            2130903662,
            2130903666,
            2130903674,
            2130903679
    };
}
