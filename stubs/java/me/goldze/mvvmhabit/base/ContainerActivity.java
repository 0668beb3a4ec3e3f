/*
 * Stand-in for MVVMHabit's ContainerActivity (me.goldze.mvvmhabit), written for this project from
 * how its callers use it (startContainerActivity(String canonicalName[, Bundle])): an activity that
 * shows one fragment named by class, with the Bundle as the fragment's arguments.
 * Intent extras read: "fragment" (String, the fragment's canonical class name) and "bundle"
 * (Bundle, optional, the fragment's arguments). Its layout is one FrameLayout made in code.
 */
package me.goldze.mvvmhabit.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

/**
 * Fragments shown here call setSupportActionBar, so its manifest entry needs a theme without a
 * window action bar.
 */
public class ContainerActivity extends AppCompatActivity {
    public static final String FRAGMENT = "fragment";
    public static final String BUNDLE = "bundle";
    /**
     * A fixed id, so the fragment manager finds the container again when the activity is made
     * anew from saved state.
     */
    private static final int CONTENT_ID = 0x00ff0c01;

    static Intent intent(Context context, String canonicalName, Bundle bundle) {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra(FRAGMENT, canonicalName);
        if (bundle != null) {
            intent.putExtra(BUNDLE, bundle);
        }
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(CONTENT_ID);
        setContentView(content);
        // After a restart from saved state the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(CONTENT_ID, newFragment(getIntent()))
                    .commitNow();
        }
    }

    private Fragment newFragment(Intent intent) {
        String name = intent.getStringExtra(FRAGMENT);
        if (name == null) {
            throw new IllegalArgumentException("ContainerActivity needs the fragment class name in the \"" + FRAGMENT + "\" extra");
        }
        Fragment fragment;
        try {
            fragment = (Fragment) Class.forName(name).newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create fragment " + name, e);
        }
        Bundle args = intent.getBundleExtra(BUNDLE);
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }
}
