/*
 * Shows the settings screen: a switch that mirrors the auto-refresh preference, and three rows
 * that wipe stored history, load-sharing suggestions and bookmarks, each followed by a short
 * toast. Views and handlers are bound by ButterKnife in onCreate.
 */
package solrilin.stkplus.activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import solrilin.stkplus.R;
import solrilin.stkplus.models.Promo;
import solrilin.stkplus.models.PromoRecent;
import solrilin.stkplus.utils.SharedPreferenceUtil;

public class SettingsActivity extends Activity {

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.s_autorefresh)
    SwitchCompat s_autorefresh;

    @OnCheckedChanged(R.id.s_autorefresh)
    public void onCheckChanged_autorefresh(boolean check) {
        // Persists each switch change at once; there is no separate save step.
        SharedPreferenceUtil.setSettingsAutoRefresh(check);
    }

    @OnClick(R.id.pv_clearrecent)
    public void onClick_clearrecent() {
        // Passes the class itself to deleteAll to clear every PromoRecent record; the toast is
        // shown without checking the result.
        PromoRecent.deleteAll(PromoRecent.class);
        Toast.makeText(this, "History Cleared", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.pv_clearloadsharing)
    public void onClick_clearloadsharing() {
        SharedPreferenceUtil.clearLoadSharingRecents();
        Toast.makeText(this, "Load Sharing Auto-Complete Cleared", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.pv_clearbookmarks)
    public void onClick_clearbookmarks() {
        Promo.deleteAll(Promo.class);
        Toast.makeText(this, "Bookmark Clear", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.settings_layout);

        ButterKnife.inject(this);

        toolbar.setTitle(R.string.settings);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Runs after inject, which has already attached the change listener, so if the stored
        // value differs from the switch's current state, onCheckChanged_autorefresh writes it
        // straight back to the same preference.
        s_autorefresh.setChecked(SharedPreferenceUtil.isSettingsAutoRefresh());
    }
}
