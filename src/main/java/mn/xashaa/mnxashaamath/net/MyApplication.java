/*
 * Registers one connectivity receiver at process start. Each broadcast is acted on only while the
 * static activityVisible flag is true, which activityResumed sets and activityPaused clears. It
 * then reads the active network and passes connected or not to the static mainActivity. That field
 * must be assigned before the first resume, since the receiver uses it without a null check.
 */
package mn.xashaa.mnxashaamath.net;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import mn.xashaa.mnxashaamath.MainActivity;

/**
 * Tracks whether the main screen is in front and tells it when the connection changes.
 */
public class MyApplication extends Application {
    public static MainActivity mainActivity;
    private static boolean activityVisible;

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts while paused are dropped, not queued: the test sends one after pause
                // and sees no change until another arrives after resume.
                if (activityVisible) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                    // No active network counts as disconnected, the same as a network that is not
                    // connected.
                    mainActivity.changeTextStatus(activeNetwork != null && activeNetwork.isConnected());
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void activityResumed() {
        activityVisible = true;
    }

    public static void activityPaused() {
        activityVisible = false;
    }
}
