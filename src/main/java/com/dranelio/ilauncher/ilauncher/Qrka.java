/*
 * Shows a full-screen image with a five-second countdown and, after five seconds, runs
 * QrkaDelayTask on the thread that created the activity. Tapping the image opens the URL in
 * StartActivity.otherConfig, trying one browser package first and then any app. When the activity
 * is restarted, it hands over to MyStartActivity unless the launching intent carried a nonzero
 * "from" extra.
 */
package com.dranelio.ilauncher.ilauncher;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.launcher.ui.shortcuts.QrkaDelayTask;

import com.dranelio.ilauncher.R;

public class Qrka
        extends AppCompatActivity {

    public TextView countdownText;
    public ImageView qrImage;
    public static final int initialFrom = 0;
    public int chromeOpened = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qrka);

        countdownText = findViewById(R.id.txtAds);
        qrImage = findViewById(R.id.qurekaimage);

        int secondsDelayed = 5;
        new Handler().postDelayed(new QrkaDelayTask(this), secondsDelayed * 1000);

        int count = 5;

        new CountDownTimer(count * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 4,300 ms left shows as 4, after the adtexts
                // string and a space.
                countdownText.setText(getString(R.string.adtexts) + " " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                countdownText.setVisibility(View.GONE);
            }
        }.start();

        qrImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chromeOpened = 1;
                String url = StartActivity.otherConfig;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // NEW_TASK is required because the intent is started from the application context
                // rather than from this activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.setPackage("com.android.chrome");
                try {
                    getApplicationContext().startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    // Chrome browser presumably not installed so allow user to choose instead
                    intent.setPackage(null);
                    // With the package cleared, the system may pick any app that handles the URL;
                    // this second start is not caught.
                    getApplicationContext().startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onRestart() {
        chromeOpened = 0;
        // A missing extra yields initialFrom, 0, so only a nonzero "from" keeps the user here;
        // otherwise MyStartActivity is started and this activity finishes, so back does not return
        // to it.
        int from = getIntent().getIntExtra("from", initialFrom);
        if (from == 0) {
            Intent intent = new Intent(getApplicationContext(), MyStartActivity.class);
            startActivity(intent);
            finish();
        }
        super.onRestart();
    }
}
