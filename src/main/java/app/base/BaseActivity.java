/*
 * Base screen that inflates the subclass layout, binds ButterKnife views, hides the action bar,
 * applies an immersive status bar and locks orientation, then runs the init hooks in a fixed
 * order. The ButterKnife binding is released in onDestroy. MobclickAgent session timing follows
 * onResume and onPause.
 */
package app.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;

import com.gyf.immersionbar.ImmersionBar;

public abstract class BaseActivity extends AppCompatActivity {

    public Unbinder unbinder;
    /**
     * Read only once, in onCreate, so a subclass must set it before onCreate runs, for example in
     * a field initializer; false locks the screen to landscape.
     */
    public boolean portrait = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Binding must come after setContentView, because it looks up views in the inflated
        // layout.
        unbinder = ButterKnife.bind(this);

        ActionBar actionBar = getSupportActionBar();
        actionBar.hide();

        //初始化沉浸式
        ImmersionBar.with(this).init();

        if (!portrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }


        // The hooks run after binding, so bound fields are ready; the order is views, then params,
        // then data, then listeners.
        initView();

        initParams();

        initData();

        initListener();
    }

    public void initListener() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ImmersionBar.destroy(this, null);
        unbinder.unbind();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * @return 布局ID
     */
    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initView();

    public abstract void initParams();

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
