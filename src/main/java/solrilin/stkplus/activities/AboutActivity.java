/*
 * Shows an about screen. It inflates its layout, binds views through ButterKnife and fills in the
 * installed version name. It also handles two rows: one opens the app's Play store listing and the
 * other shows a disclaimer dialog.
 */
package solrilin.stkplus.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import solrilin.stkplus.Constants;
import solrilin.stkplus.R;
import solrilin.stkplus.views.PreferenceView;

public class AboutActivity extends Activity {
    AlertDialog.Builder disclaimerDialog;

    @InjectView(R.id.pv_version)
    PreferenceView pv_version;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @OnClick(R.id.pv_update)
    public void onClick_update() {
        checkUpdates();
    }

    @OnClick(R.id.pv_disclaimer)
    public void onClick_disclaimer() {
        showDisclaimer();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.about_layout);

        // Must follow setContentView, because the bound views are looked up in the inflated
        // layout; toolbar and pv_version stay null until this runs.
        ButterKnife.inject(this);

        toolbar.setTitle(R.string.about);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Reads the version of this same package. If the lookup fails, the stack trace is printed
        // and the version row keeps whatever description the layout gave it.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            pv_version.setDescription(pInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    private void showDisclaimer() {
        // The builder is created once and reused, so later calls set the title and message again
        // on the same builder and show a new dialog each time.
        if (disclaimerDialog == null)
            disclaimerDialog = new AlertDialog.Builder(this);

        disclaimerDialog.setTitle(R.string.disclaimer)
                .setMessage(Html.fromHtml(getString(R.string.disclaimer_content)))
                .setCancelable(false)
                .setPositiveButton("Close", null).show();
    }

    private void checkUpdates() {
        Uri uri = Uri.parse(Constants.APP_URL);

        // When no app can view the store URL, ActivityNotFoundException is only printed and the
        // screen stays as it is.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
