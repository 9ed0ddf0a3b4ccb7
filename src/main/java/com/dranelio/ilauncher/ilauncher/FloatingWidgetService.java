/*
 * Runs a service that draws two overlay windows: a full-screen popup of shortcut buttons and a
 * small floating view. onCreate inflates both views, adds each one through the window manager, and
 * hands this service to the click and touch listener classes. The views, window managers and
 * positions are kept in public or static fields, so code outside the class can reach them.
 * showAssistiveTouch and snapToEdge are public helpers for toggling and moving the views.
 * onConfigurationChanged re-measures the screen after rotation and brings the floating view back
 * to an edge, and onDestroy removes both windows that onCreate added.
 */
package com.dranelio.ilauncher.ilauncher;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.launcher.ui.shortcuts.AssistiveTouchListener;
import app.launcher.ui.shortcuts.CameraClickListener;
import app.launcher.ui.shortcuts.FacebookClickListener;
import app.launcher.ui.shortcuts.HomeClickListener;
import app.launcher.ui.shortcuts.InstagramClickListener;
import app.launcher.ui.shortcuts.MessengerClickListener;
import app.launcher.ui.shortcuts.PopupClickListener;
import app.launcher.shortcuts.ServiceState;
import app.launcher.ui.shortcuts.SettingClickListener;
import app.launcher.ui.shortcuts.SnapToLeftTimer;
import app.launcher.ui.shortcuts.SnapToRightTimer;

import com.dranelio.ilauncher.R;

public class FloatingWidgetService extends Service implements View.OnClickListener{

    /**
     * Static, so code that holds no reference to the service can still reach the popup and its
     * window manager; both are set in onCreate.
     */
    public static View popupView = null;
    public static WindowManager popupWindowManager;
    public WindowManager.LayoutParams popupLayoutParams;
    public RelativeLayout popupRoot;
    public LinearLayout homeButtonLayout;
    public LinearLayout instagramButtonLayout;
    public LinearLayout facebookButtonLayout;
    public LinearLayout messengerButtonLayout;
    public LinearLayout cameraButtonLayout;
    public LinearLayout settingButtonLayout;

    public static View assistiveLayout = null;
    public static WindowManager windowManager;
    public static ImageView assistiveTouchView;
    public WindowManager.LayoutParams assistiveLayoutParams;
    public RelativeLayout assistiveRoot;
    /**
     * Both window types are chosen by API level in onCreate, and popupWindowType becomes
     * TYPE_PHONE if the first popup add throws.
     */
    public int assistiveWindowType;
    public int popupWindowType;

    public int viewStartY;
    public int viewStartX;
    public int touchStartY;
    public int touchStartX;

    // Size of screen.
    public Point screenSize = new Point();

    public int offset = 0;

    // touch
    public GestureDetector mGestureDetector;
    public boolean isDragging = false;

    /**
     * Returns true for every single tap, so the detector reports taps as handled; other gestures
     * keep the SimpleOnGestureListener defaults, and onCreate builds mGestureDetector with this
     * listener.
     */
    public class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }
    }

    /**
     * Converts 25 dp to pixels, rounding up: at density 2.75 it gives ceil(68.75) = 69.
     * onConfigurationChanged uses it as the margin kept below the floating view.
     */
    public int getIconSizePx() {
        return (int) Math.ceil(getApplicationContext().getResources().getDisplayMetrics().density * 25);
    }

    public void showAssistiveTouch() {
        // The popup hides at once, but the floating view only shows 100 ms later; new Handler()
        // binds to the calling thread's looper, so this must run on a thread that has one, such as
        // the main thread.
        popupRoot.setVisibility(View.GONE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                assistiveTouchView.setVisibility(View.VISIBLE);
            }
        }, 100);
    }

    public void snapToEdge(int x) {
        // Half the screen width picks the timer: on a 1080-px-wide screen, x = 540 starts
        // SnapToLeftTimer and x = 541 starts SnapToRightTimer, and both receive this service, 500,
        // 5 and x.
        if (x <= screenSize.x / 2) {
            new SnapToLeftTimer(this, 500, 5, x).start();
        } else {
            new SnapToRightTimer(this, 500, 5, x).start();
        }
    }

    @Override
    public void onClick(View v) {
        Log.d("hey", "ddddddddd");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Fetch screen size again.
        super.onConfigurationChanged(newConfig);
        // Width and height swap on rotation, so the size is read again before any check below.
        windowManager.getDefaultDisplay().getSize(screenSize);

        // The cast holds because assistiveLayout was added through the window manager with
        // WindowManager.LayoutParams; editing these params changes nothing on screen until
        // updateViewLayout is called.
        final WindowManager.LayoutParams assistiveParams = (WindowManager.LayoutParams) assistiveLayout.getLayoutParams();
        int currOrientation = newConfig.orientation;
        if (currOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape.
            int currY = assistiveParams.y;
            int currHeight = (assistiveLayout.getHeight() + currY + this.getIconSizePx());

            // Reset assistiveY position if it goes off the bottom edge of the screen.
            if (currHeight > screenSize.y) {
                // Example: screen height 1080, a view 150 px tall, icon 69 px and y = 900 give
                // 1119 > 1080, so y becomes 1080 - 219 = 861.
                assistiveParams.y = screenSize.y - (assistiveLayout.getHeight() + this.getIconSizePx());
                windowManager.updateViewLayout(assistiveLayout, assistiveParams);
            }

            // Reset assistive position to exact edge when transform from portrait screen to landscape screen.
            int currX = assistiveParams.x;
            // Passing screenSize.x always exceeds half the width, so this always takes the
            // SnapToRightTimer path; a view at x = 0, or at or past the width, is left where it
            // is.
            if (currX != 0 && currX < screenSize.x) {
                snapToEdge(screenSize.x);
            }
        } else if (currOrientation == Configuration.ORIENTATION_PORTRAIT) {
            // Reset assistive position to exact edge when transform from landscape screen to portrait screen.
            int currX = assistiveParams.x;
            // Example: x = 2000 left over from a wide landscape screen exceeds a portrait width of
            // 1080, so the view is snapped; any x inside the new width stays.
            if (currX > screenSize.x) {
                snapToEdge(screenSize.x);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The shared flag is set before any window is added, so it is already true if an addView
        // below throws.
        ServiceState.assistiveStarted = true;
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        popupWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);


        // Fetch screen size.
        windowManager.getDefaultDisplay().getSize(screenSize);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because the window manager becomes the view's parent when it
        // is added.
        popupView = inflater.inflate(R.layout.assistive_popup, null);

        // API 26 and later take TYPE_APPLICATION_OVERLAY for app overlays; older releases get
        // TYPE_SYSTEM_ERROR.
        if (Build.VERSION.SDK_INT < 26) {
            popupWindowType = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        } else {
            popupWindowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }

        // FLAG_NOT_FOCUSABLE leaves key input and focus with whatever is underneath while the
        // full-screen popup is shown.
        popupLayoutParams = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                popupWindowType,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );

        popupLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        popupLayoutParams.x = 0;
        popupLayoutParams.y = 0;

        popupRoot = popupView.findViewById(R.id.popup);
        homeButtonLayout = popupView.findViewById(R.id.btnHome);
        instagramButtonLayout = popupView.findViewById(R.id.instagram);
        facebookButtonLayout = popupView.findViewById(R.id.facebook);
        messengerButtonLayout = popupView.findViewById(R.id.messenger);
        cameraButtonLayout = popupView.findViewById(R.id.camera);
        settingButtonLayout = popupView.findViewById(R.id.setting);

        try {
            popupWindowManager.addView(popupView, popupLayoutParams);
        } catch (Exception e) {
            // On a failed first add, it retries once with TYPE_PHONE and a new params object; this
            // retry is not caught, so a second failure ends onCreate with the exception before the
            // floating view is created.
            popupWindowType = WindowManager.LayoutParams.TYPE_PHONE;
            popupLayoutParams = new WindowManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    popupWindowType,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT
            );

            popupWindowManager.addView(popupView, popupLayoutParams);
        }

        assistiveLayout = inflater.inflate(R.layout.assistive_layout, null);

        if (Build.VERSION.SDK_INT < 26) {
            assistiveWindowType = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        } else {
            assistiveWindowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }

        assistiveLayoutParams = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                assistiveWindowType,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );

        assistiveLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        assistiveLayoutParams.x = 0;
        // Places the floating view at the left edge, 500 px below the top, relative to the
        // top-left gravity set above.
        assistiveLayoutParams.y = 500;

        assistiveRoot = assistiveLayout.findViewById(R.id.root_container);
        assistiveTouchView = assistiveLayout.findViewById(R.id.assistive_touch);

        // This add has no fallback type, so a failure here leaves the popup window already on
        // screen.
        windowManager.addView(assistiveLayout, assistiveLayoutParams);

        mGestureDetector = new GestureDetector(this, new TapGestureListener());

        assistiveRoot.setVisibility(View.VISIBLE);

        // Each shortcut button and the popup background get their own listener that holds this
        // service, attached only after both windows have been added.
        homeButtonLayout.setOnClickListener(new HomeClickListener(this));
        settingButtonLayout.setOnClickListener(new SettingClickListener(this));
        cameraButtonLayout.setOnClickListener(new CameraClickListener(this));
        instagramButtonLayout.setOnClickListener(new InstagramClickListener(this));
        facebookButtonLayout.setOnClickListener(new FacebookClickListener(this));
        messengerButtonLayout.setOnClickListener(new MessengerClickListener(this));
        popupRoot.setOnClickListener(new PopupClickListener(this));

        assistiveRoot.setOnTouchListener(new AssistiveTouchListener(this));
    }

    @Override
    public void onDestroy() {
        // Both overlays are removed before super.onDestroy; removeView throws if its view is not
        // attached to the window manager.
        windowManager.removeView(assistiveLayout);
        popupWindowManager.removeView(popupView);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can be started but not bound.
        return null;
    }
}
