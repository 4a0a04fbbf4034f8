package com.ixberio.klikinapp.views.activities;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixberio.klikinapp.BuildConfig;
import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.mvp.presenters.Presenter;
import com.ixberio.klikinapp.utils.IxberioBackground;

import org.joda.time.LocalDate;

public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.versionTextView) protected AppCompatTextView versionTextView;
    @BindView(R.id.copyrightDateTextView) protected AppCompatTextView copyrightDateTextView;

    @Override
    void initPresenter() {

    }

    @Override
    Presenter getPresenter() {
        return null;
    }

    @Override
    void initInjector() {

    }

    @Override
    void initUi() {
        getWindow().setBackgroundDrawable(IxberioBackground.getInstance().getDarkBackground(this));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.activity_about);

        // Binding must follow setContentView, since the bound text views are looked up in that
        // layout.
        ButterKnife.bind(this);

        // The year comes from the device's current date, so the line advances each year without a
        // rebuild.
        copyrightDateTextView.setText(getString(R.string.about_screen_copyright_date, LocalDate.now().getYear(),
                getString(R.string.app_name)));
        // A build named 2.3.1 shows as v2.3.1.
        versionTextView.setText("v" + BuildConfig.VERSION_NAME);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == android.R.id.home) {
            finish();
        }

        // Returning true marks every menu item as handled, though only the up arrow acts.
        return true;
    }

    /* User Interface Actions */
    @OnClick(R.id.termsAndConditionsButton)
    protected void onTermsAndConditionsButtonClicked() {
        // A contract id that is blank after trimming opens the generic terms page; otherwise the
        // contract id is put into the page path.
        if (BuildConfig.CONTRACTID.trim().length() == 0)
            startActivity(WebViewActivity.newIntent(this, "https://vendor.example/terms-conditions/", getString(R.string.about_screen_terms_and_conditions_button)));
        else
            startActivity(WebViewActivity.newIntent(this, "https://www.vendor.example/thirdparty/" + BuildConfig.CONTRACTID + "/terms-conditions",
                    getString(R.string.about_screen_terms_and_conditions_button)));
    }

    /* Intent Resolver */
    public static Intent newIntent(Context context) {
        return new Intent(context, AboutUsActivity.class);
    }
}
