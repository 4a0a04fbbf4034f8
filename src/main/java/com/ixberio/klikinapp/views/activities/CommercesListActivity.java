/*
 * Main commerce list screen. After injection it builds a searchable RecyclerView whose queries,
 * close action and item selections all go to the presenter. It then asks the presenter for every
 * commerce, passing the last GPS fix when location permission is granted and a fix exists. The
 * presenter pushes results back through setCommerces and clearList, and a selection opens
 * CommerceActivity with that commerce's id.
 */
package com.ixberio.klikinapp.views.activities;

import android.Manifest;
import android.content.*;
import android.content.pm.PackageManager;
import android.location.*;
import android.view.Menu;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.*;

import com.google.android.gms.maps.model.LatLng;
import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.model.entities.CommerceDTO;
import com.ixberio.klikinapp.mvp.presenters.*;
import com.ixberio.klikinapp.mvp.views.CommercesListView;
import com.ixberio.klikinapp.views.adapters.CommerceAdapter;

import java.util.*;

import javax.inject.Inject;

public class CommercesListActivity extends BaseActivity implements CommercesListView {

    @Inject
    CommercesListPresenter mCommercesListPresenter;

    private CommerceAdapter mCommerceAdapter;

    @Override
    void initInjector() {
        getApplicationComponent().inject(this);
    }

    @Override
    void initPresenter() {
        mCommercesListPresenter.attachView(this);
    }

    @Override
    Presenter getPresenter() {
        return mCommercesListPresenter;
    }

    @Override
    void initUi() {
        mCommerceAdapter = showSearchableList(this, mCommercesListPresenter);
        // getLastKnownLocation returns null when the GPS provider has no cached fix, so a granted
        // permission alone does not guarantee a location-based search.
        Location location = null;
        // Checked at call time without prompting, so a user who never granted the permission gets
        // the search without location.
        if (checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            location = ((LocationManager) getSystemService(LOCATION_SERVICE)).getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location != null)
            mCommercesListPresenter.searchAllCommercesWithLocation(new LatLng(location.getLatitude(), location.getLongitude()));
        else
            mCommercesListPresenter.searchAllCommerces();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Each menu item carries its own intent, so tapping starts that screen without an
        // onOptionsItemSelected override.
        menu.add(R.string.menu_about).setIntent(AboutUsActivity.newIntent(this));
        menu.add(R.string.menu_favorites).setIntent(FavoriteCommercesListActivity.newIntent(this));
        return true;
    }

    @Override
    public void clearList() {
        // Passing an empty list lets the adapter keep working without a special case for clearing.
        mCommerceAdapter.setCommerces(Collections.emptyList());
    }

    @Override
    public void setCommerces(List<CommerceDTO> commerces) {
        mCommerceAdapter.setCommerces(commerces);
    }

    @Override
    public void showCommerce(CommerceDTO commerce) {
        startActivity(CommerceActivity.newIntent(this, commerce.getId()));
    }

    /**
     * The intersection bound lets one presenter act as query listener, close listener and
     * selection callback at once, so both list screens can share this layout setup by passing
     * their own presenter.
     */
    static <P extends SearchView.OnQueryTextListener & SearchView.OnCloseListener & CommerceAdapter.CommerceSelectedListener>
    CommerceAdapter showSearchableList(BaseActivity activity, P presenter) {
        // The content view must be set before the lookups below, or findViewById returns null.
        activity.setContentView(R.layout.activity_commerces_list);
        CommerceAdapter adapter = new CommerceAdapter(presenter);
        RecyclerView list = activity.findViewById(R.id.commercesRecyclerView);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        SearchView searchView = activity.findViewById(R.id.searchView);
        searchView.setOnQueryTextListener(presenter);
        searchView.setOnCloseListener(presenter);
        return adapter;
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, CommercesListActivity.class);
    }
}
