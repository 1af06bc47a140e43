/*
 * Generic host screen that builds the fragment named by the "extra_fragment_class_name" extra. It
 * passes the whole intent extras bundle as the fragment's arguments and adds the fragment to the
 * container. When the screen is recreated, it takes back the fragment restored by the
 * FragmentManager instead of building a new one. A missing intent, or any failure to build the
 * fragment, closes the screen.
 */
package com.draveto.module.smartapp.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import common.framework.modules.app.core.AppIds;
import common.framework.modules.app.core.AppLayouts;

/**
 * 一个Activity作为多个页面的容器
 */
public class SmartFragmentActivity extends AppCompatActivity {
    /**
     * Set on both the fresh path and the restored path, so it points to the fragment being shown.
     */
    public Fragment fragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The feature request must precede setContentView; the bar is queried once super.onCreate
        // has made the delegate.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        setContentView(AppLayouts.smartapp_activity_smart_fragment);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        // A recreated screen gets its fragment back from the saved state.
        if (savedInstanceState != null) {
            // The FragmentManager has already restored the fragment, so adding a new one here
            // would stack a duplicate in the container.
            fragment = getSupportFragmentManager().findFragmentById(AppIds.fragment_container_view);
            return;
        }

        // 根据传入的类名创建要显示的 Fragment
        try {
            // A missing extra makes Class.forName throw, and so does a class that is not a
            // Fragment or has no public no-argument constructor; the catch below handles each case
            // by finishing.
            fragment = (Fragment) Class.forName(intent.getStringExtra("extra_fragment_class_name")).newInstance();
            // The arguments include the class-name extra as well, because the whole bundle is
            // passed on.
            fragment.setArguments(intent.getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(AppIds.fragment_container_view, fragment)
                    .commit();
        } catch (Exception e) {
            finish();
        }
    }
}
