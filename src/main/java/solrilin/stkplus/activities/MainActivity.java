/*
 * Runs the app's main screen: a toolbar with a drawer toggle, a fragment container showing one
 * network's screen, and banner and interstitial ads. The selected screen is an index into
 * navigations, kept through SharedPreferenceUtil. The disclaimer and network-chooser dialogs write
 * that index, and onResume reads it back and passes it to changeNavigation, which swaps the
 * fragment and retints the toolbar. On first run the disclaimer must be agreed before the network
 * chooser appears, and disagreeing closes the activity. The options menu opens the help, about and
 * settings screens or a feedback page.
 */
package solrilin.stkplus.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import solrilin.stkplus.Constants;
import solrilin.stkplus.R;
import solrilin.stkplus.fragments.ABSCBNFragment;
import solrilin.stkplus.fragments.BookmarkFragment;
import solrilin.stkplus.fragments.GlobeFragment;
import solrilin.stkplus.fragments.RecentFragment;
import solrilin.stkplus.fragments.SmartFragment;
import solrilin.stkplus.fragments.SunFragment;
import solrilin.stkplus.fragments.TMFragment;
import solrilin.stkplus.fragments.TalkNTextFragment;
import solrilin.stkplus.models.Navigation;
import solrilin.stkplus.utils.SharedPreferenceUtil;

public class MainActivity extends ActionBarActivity {

    @InjectView(R.id.ll_ads_container)
    LinearLayout ll_ads_container;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.dl_drawer_layout)
    DrawerLayout dl_drawer_layout;

    @InjectView(R.id.fl_container)
    FrameLayout fl_container;

    /**
     * Created in setToolbar during onCreate; onPostCreate, onConfigurationChanged and
     * onOptionsItemSelected all use it, so they rely on onCreate having run first.
     */
    ActionBarDrawerToggle abdt_drawer_toggle;

    private AdRequest adRequestInterstitial;
    private InterstitialAd interstitial;
    private AdView adView;

    AlertDialog networkDialog;

    Activity activity;

    public final Navigation[] navigationsActivity = {
            new Navigation("Load Sharing", ShareLoadActivity.class, R.drawable.ic_load_sharing, R.color.BG4)
    };

    /**
     * Index order matters. changeNavigation indexes this array with the stored nav item, and
     * showNetworkSelector maps list position p to index p + 1, so entry 0 (Bookmarks) is never
     * picked from that list and entry 1 is Globe.
     */
    public final Navigation[] navigations = {
            new Navigation("Bookmarks", BookmarkFragment.class, R.drawable.bookmark, R.color.BG4),
            new Navigation("Globe", GlobeFragment.class, R.drawable.sim, R.color.globe),
            new Navigation("Smart", SmartFragment.class, R.drawable.sim, R.color.smart),
            new Navigation("Sun", SunFragment.class, R.drawable.sim, R.color.sun),
            new Navigation("TM", TMFragment.class, R.drawable.sim, R.color.tm),
            new Navigation("Talk 'N Text", TalkNTextFragment.class, R.drawable.sim, R.color.tnt),
            new Navigation("ABS-CBN", ABSCBNFragment.class, R.drawable.sim, R.color.abscbn),
            new Navigation("History", RecentFragment.class, R.drawable.recents, R.color.BG4),
    };

    /**
     * The preferences must be set up before setToolbar, because showDisclaimer reads them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;

        setContentView(R.layout.activity_main);
        // Must follow setContentView so the four bound fields are found in the inflated layout;
        // setToolbar and setAds both use them.
        ButterKnife.inject(this);

        SharedPreferenceUtil.setSharedPreference(this);

        setToolbar();
        setDrawer();
        setAds();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the drawer indicator with the drawer's open or closed state once state restoration
        // has finished.
        abdt_drawer_toggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        abdt_drawer_toggle.onConfigurationChanged(newConfig);
    }

    private void setToolbar() {
        setSupportActionBar(toolbar);
        // The toggle is registered as the drawer listener so its indicator follows drawer slides
        // and open and close events.
        abdt_drawer_toggle = new ActionBarDrawerToggle(this, dl_drawer_layout, R.string.drawer_open, R.string.drawer_close);
        dl_drawer_layout.setDrawerListener(abdt_drawer_toggle);
        toolbar.inflateMenu(R.menu.main);

        showDisclaimer();
    }

    public void setDrawer() {

    }

    private void setAds() {
        // admob
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(Constants.AD_UNIT_ID);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
                ll_ads_container.setVisibility(View.VISIBLE);
            }
        });

        // The banner lives inside ll_ads_container, so the container must already be injected when
        // setAds runs.
        ll_ads_container.addView(adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        adView.loadAd(adRequest);

        // This request is only built here; the interstitial is loaded with it later, in onResume,
        // when the counter check allows.
        adRequestInterstitial = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(Constants.AD_UNIT_INTERSTITIAL_ID);

    }

    private void showDisclaimer() {
        // Returns without a dialog once agreement has been stored, which limits the disclaimer to
        // runs before the first agreement.
        if (SharedPreferenceUtil.isDisclaimerAgree())
            return;

        new AlertDialog.Builder(this)
            .setTitle(R.string.disclaimer)
            .setMessage(Html.fromHtml(getString(R.string.disclaimer_content)))
            .setPositiveButton(R.string.agree, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.dismiss();
                    // For the positive button, which is DialogInterface.BUTTON_POSITIVE, or -1, so
                    // this stores 0, the Bookmarks index. Picking a network in the chooser then
                    // overwrites it.
                    SharedPreferenceUtil.setCurrentNavItem(which + 1);
                    SharedPreferenceUtil.setDisclaimerAgree(true);
                    showNetworkSelector();
                }
            })
            .setNegativeButton(R.string.disagree, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.dismiss();
                    // Disagreeing closes the activity; because agreement was never stored, the
                    // disclaimer shows again on the next launch.
                    finish();
                }
            }).setCancelable(false)
            .show();
    }

    public void showNetworkSelector() {
        // Same order as navigations from index 1 on: picking item i selects navigations[i + 1], so
        // Smart at position 1 becomes nav item 2.
        final String items[] = {"Globe", "Smart", "Sun", "TM", "Talk 'N Text", "ABS-CBN"};

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.choose_network);
        builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                int network = item + 1;
                SharedPreferenceUtil.setCurrentNavItem(network);
                dialog.dismiss();
                changeNavigation(network);
            }
        });

        // Only the first call creates the dialog; later calls reuse that dialog, so the builder
        // made on those calls goes unused.
        if (networkDialog == null)
            networkDialog = builder.create();

        // Neither the back key nor an outside tap closes it, so the user has to pick a network to
        // leave it.
        networkDialog.setCancelable(false);
        networkDialog.setCanceledOnTouchOutside(false);
        networkDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Restores the screen for the stored index on every resume. The value must be a valid
        // index into navigations (0 to 7), or the array access throws.
        changeNavigation(SharedPreferenceUtil.getCurrentNavItem());

        if (adView != null) adView.resume();

        // check if we will load interstitial ads
        if (SharedPreferenceUtil.getAdmobInterstitialCounter()) {
            // Loads an interstitial only when the preference counter check returns true; the
            // listener shows it as soon as it has loaded.
            interstitial.loadAd(adRequestInterstitial);
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    interstitial.show();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        if (adView != null) adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The banner follows the activity lifecycle: it is paused here, resumed in onResume and
        // destroyed in onDestroy.
        if (adView != null) adView.pause();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, and only leaves the screen when the drawer is already
        // closed.
        if (dl_drawer_layout.isDrawerOpen(Gravity.START)) {
            dl_drawer_layout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle handles the navigation item first; when it consumes the event, the
        // other items are not checked.
        if (abdt_drawer_toggle.onOptionsItemSelected(item)) return true;

        if (item.getItemId() == R.id.menu_help) {
            startActivity(new Intent(this, HelpActivity.class));
        } else if (item.getItemId() == R.id.menu_about) {
            startActivity(new Intent(this, AboutActivity.class));
        } else if (item.getItemId() == R.id.menu_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (item.getItemId() == R.id.menu_feedback) {

            // open the page in the Facebook app if installed, otherwise in the browser
            try {
                // Throws NameNotFoundException when the Facebook app is absent, which sends
                // control to the browser URL. Catching Exception also covers the first
                // startActivity failing.
                getPackageManager().getPackageInfo("com.facebook.katana", 0);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/0000000000000000")));
            } catch (Exception e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExamplePage")));
            }
        }

        return super.onOptionsItemSelected(item);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public DrawerLayout getDrawer() {
        return dl_drawer_layout;
    }

    public void setToolbarTitle(int res_title) {
        setToolbarTitle(getString(res_title));
    }

    public void setToolbarTitle(String title) {
        toolbar.setTitle(title);
    }

    /**
     * colorRes is a color resource id, as in the navigations entries, and it is resolved to a
     * color value before being applied.
     */
    public void setToolbarBackgroundColor(int colorRes) { toolbar.setBackgroundColor(getResources().getColor(colorRes)); }

    /**
     * NAVIGATION CHANGE HANDLING
     * */
    public void changeNavigation(int navItem) {
        // navItem is an array index, not an id. For example, 3 selects Sun: the index is stored,
        // the Sun fragment fills the container, and the title and toolbar color change to match.
        Navigation nav = navigations[navItem];
        SharedPreferenceUtil.setCurrentNavItem(navItem);
        changeFragment(nav.getFragmentClass());
        setToolbarTitle(nav.getTitle());
        setToolbarBackgroundColor(nav.getColorResID());
    }

    public void changeFragment(Class fragmentClass) {
        try {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // Creates the fragment by reflection, so each class in navigations needs a public
            // no-argument constructor. A failed creation is only printed and the container keeps
            // its previous fragment; otherwise replace drops whatever fragment fl_container held.
            ft.replace(R.id.fl_container, (Fragment) fragmentClass.newInstance()).commit();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }



}
