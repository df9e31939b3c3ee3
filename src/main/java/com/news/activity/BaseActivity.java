/*
 * Shared base for the app's activities. It applies the locale configuration on construction,
 * tracks connectivity through MerlinsBeard, and locks phones to portrait while tablets follow the
 * sensor. It also provides dialog, toolbar, drawable tinting, sharing and device registration
 * helpers. All the alert overloads lead to the three-argument version, which posts a dialog that
 * cannot be cancelled.
 */
package com.news.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.news.R;
import com.news.managers.RegisterManager;
import com.news.utils.LocaleUtils;
import com.news.utils.ThemeUtil;
import com.novoda.merlin.MerlinsBeard;

public class BaseActivity extends AppCompatActivity {

    private MerlinsBeard merlinsBeard;

    /**
     * Runs at construction, before onCreate, so the locale is set before any resources are loaded.
     */
    public BaseActivity() {
        LocaleUtils.updateConfig(BaseActivity.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created only in onCreate; until then isOnline reports true.
        merlinsBeard = MerlinsBeard.from(BaseActivity.this);

        if (getResources().getBoolean(R.bool.is_tablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }


    }

    /**
     * A successful registration is forwarded to the caller's callback; a failure shows the base
     * error dialog and finishes the activity.
     */
    public void doRegisterDeviceIfNeed(final RegisterCallback callback) {
        new RegisterManager(new RegisterManager.RegisterCallback() {
            @Override
            public void onRegister() {
                callback.onRegisterSuccess();
            }

            @Override
            public void onError() {
                alertBaseErrorAndFinish();
            }
        });
    }

    public void setTitle(Toolbar toolbar, String title) {
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);

        // setSupportActionBar must come first, or getSupportActionBar has no toolbar to return.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void alertBaseErrorAndFinish(){
        alert(R.string.app_name, getString(R.string.baseError), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
    }

    public void alertError(final String message) {
        alert(R.string.app_name, message);
    }

    /**
     * The int argument is resolved as the message text, while the dialog title is always app_name.
     */
    public void alert(int title, DialogInterface.OnClickListener click){
        alert(R.string.app_name, getString(title), click);
    }

    public void alert(int title, final String message) {
        alert(title, message, null);
    }

    /**
     * Nothing is shown while the activity is finishing. Exceptions while showing the dialog, such
     * as a window that is already gone, are ignored.
     */
    public void alert(final int title, final String message, final DialogInterface.OnClickListener click) {
        if (!isFinishing())
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
                        builder.setMessage(message);
                        builder.setTitle(title);
                        builder.setNeutralButton("OK", click);
                        builder.setCancelable(false);

                        builder.create().show();
                    } catch (Exception ignored) {

                    }
                }
            });
    }

    protected void startSettingsActivity(){
        startActivityForResult(new Intent(this, SettingsActivity.class), SettingsActivity.REQUEST_SETTINGS);
    }

    /**
     * Reports online when the connectivity helper does not exist yet, so callers do not block
     * before onCreate.
     */
    public boolean isOnline() {
        return merlinsBeard != null ? merlinsBeard.isConnected() : true;
    }

    public interface RegisterCallback{
        void onRegisterSuccess();
    }

    /**
     * The colour filter is set on the drawable as returned, without mutate.
     */
    protected Drawable changeDrawableColor(int id) {
        final Drawable icon = ContextCompat.getDrawable(this, id);
        icon.setColorFilter(ThemeUtil.getMainAppColor(), PorterDuff.Mode.SRC_ATOP);

        return icon;
    }

    protected Drawable changeDrawableMainIconsColor(int id) {
        // mutate keeps the tint on this instance instead of on the state shared with other
        // drawables from the same resource.
        final Drawable icon = ContextCompat.getDrawable(this, id).mutate();
        icon.setColorFilter(ThemeUtil.getMainIconsColor(), PorterDuff.Mode.SRC_ATOP);

        return icon;
    }


    /**
     * Opens a chooser to share the link as plain text; failures, such as no app accepting the
     * share, are ignored.
     */
    protected void startSharing(String link) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, link);
            intent.setType("text/plain");

            startActivity(Intent.createChooser(intent, getResources().getText(R.string.send_to)));
        } catch (Exception ignored) {

        }
    }


}
