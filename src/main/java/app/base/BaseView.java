/*
 * Callbacks that let a loader switch a screen to its error, loading or empty state.
 */
package app.base;

public interface BaseView {
    /**
     * 显示错误信息
     *
     */
    void showError();


    /**
     * 显示加载中信息
     *
     */
    void showLoading();

    /**
     * 显示加载空信息
     *
     */
    void showEmpty();
}
