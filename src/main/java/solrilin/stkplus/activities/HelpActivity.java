/*
 * Shows the help layout under a toolbar titled from R.string.help, whose back arrow leaves the
 * screen through onBackPressed.
 */
package solrilin.stkplus.activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import solrilin.stkplus.R;

/**
 * Screen that explains how to use the app.
 */
public class HelpActivity extends Activity {

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.help_layout);
        // Injection must come after setContentView so the toolbar view exists to bind; the toolbar
        // field stays null until this line runs.
        ButterKnife.inject(this);

        toolbar.setTitle(R.string.help);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
