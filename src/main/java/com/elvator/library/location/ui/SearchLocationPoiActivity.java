/*
 * Lets the user search for points of interest near a given coordinate and return the chosen one to
 * the calling activity, or return a name and comment for a new place. onCreate reads the
 * coordinate from the launching intent, binds the views and watches the search box. Each edit with
 * text fires an HTTP query through getPoi, and its callback fills a RecyclerView through the two
 * setPoiListAdapter overloads; clearing the text empties the list. Tapping a result finishes with
 * it as the result. Tapping the footer row swaps the query layout for a create-place form, whose
 * confirm button returns the typed name and comment.
 */
package com.elvator.library.location.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.dralabex.module.common.network.okhttp.HttpCallback;
import com.dralabex.module.common.network.okhttp.HttpUtils;
import com.dralabex.module.common.utils.InputUtils;
import com.elvator.library.R;
import com.elvator.library.location.adapter.LocationPoiAdapter;
import com.elvator.library.location.bean.LocationPoiInfo;
import com.elvator.library.react.ui.BaseActivity;
import com.elvator.library.utils.Log;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchLocationPoiActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code that onActivityResult matches in order to pass a result back unchanged as this
     * activity's own result.
     */
    public static final int CREATE_NEW_POI_REQUEST_CODE = 1;
    private static final String TAG = "SearchLocationPoiActivity";
    @BindView(3894)
    Button confirmBtn;
    @BindView(3910)
    ConstraintLayout createPoiUi;
    /**
     * These three fields are not bound by ButterKnife; initView looks them up, so they stay null
     * until it runs.
     */
    EditText searchContent;
    TextView cancel;
    @BindView(4032)
    ImageView imgBack;
    @BindView(3889)
    EditText comments;
    @BindView(4180)
    EditText nameOfCreatePoi;
    @BindView(4249)
    LinearLayout queryUi;
    private LocationPoiAdapter locationPoiAdapter;
    /**
     * Both stay 0.0 when the launching intent has no "latlng" extra, and every search is then
     * centred on that point.
     */
    private double lat;
    private double lng;
    RecyclerView poiList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zuji_lib_activity_search_location_poi);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Binding must come before initView, which attaches listeners to the bound confirmBtn and
        // imgBack; the text watcher is added last because searchContent is only assigned in
        // initView.
        ButterKnife.bind(this);
        initData();
        initView();
        searchContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit with non-blank text sends a new request with the trimmed text; a blank
                // box instead removes all rows but keeps the adapter for reuse.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    getPoi(lat, lng, s.toString().trim());
                } else {
                    if (locationPoiAdapter != null) {
                        locationPoiAdapter.removeAllItem();
                    }
                }
            }
        });
    }


    private void initView() {
        poiList = findViewById(R.id.poi_list);
        // Any touch on the list hides the keyboard; returning false leaves the event to the list's
        // own scrolling and item clicks.
        poiList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(poiList.getWindowToken(), 0); //强制隐藏键盘
                return false;
            }
        });
        searchContent = findViewById(R.id.search_content);
        cancel = findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        findViewById(R.id.clear).setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        imgBack.setOnClickListener(this);
    }

    private void initData() {
        Intent intent = getIntent();
        LatLng latLng = intent.getParcelableExtra("latlng");
        if (latLng != null) {
            lat = latLng.getLatitude();
            lng = latLng.getLongitude();
        }
    }


    /**
     * Cancel finishes without setting a result. Confirm returns the trimmed name and comment under
     * fixed keys and leaves out each one that is empty, so the receiver must treat both as
     * optional.
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.cancel) {
            this.finish();
        } else if (R.id.clear == v.getId()) {
            // Emptying the text triggers the watcher, which clears the list rows.
            clear();
        } else if (R.id.confirm_btn == v.getId()) {
            Bundle bundle = new Bundle();
            Editable name = nameOfCreatePoi.getText();
            if (!TextUtils.isEmpty(name)) {
                bundle.putString("CREAT_POI_NAME", name.toString().trim());
            }
            Editable comment = comments.getText();
            if (!TextUtils.isEmpty(comment)) {
                bundle.putString("CREAT_POI_COMMENT", comment.toString().trim());
            }
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        } else if (R.id.img_back == v.getId()) {
            // Returns from the create-place form to the search list; the form is made invisible
            // rather than removed, and the text typed into it remains.
            queryUi.setVisibility(View.VISIBLE);
            createPoiUi.setVisibility(View.INVISIBLE);
        }
    }

    private void clear() {
        searchContent.setText("");
    }


    /**
     * Only updates the list while the search box holds text, so a response that arrives after the
     * box was cleared is ignored. The first call creates the adapter with a footer row and wires
     * up click handling; later calls only replace its data. In both cases the trimmed search text
     * is then passed to setKey.
     */
    public void setPoiListAdapter(final LocationPoiInfo locationPoiInfo) {
        try {
            if (searchContent.getText().toString().trim().length() > 0) {
                if (locationPoiAdapter == null) {
                    locationPoiAdapter = new LocationPoiAdapter(this, locationPoiInfo);
                    locationPoiAdapter.setShowFooter(true);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                    poiList.setLayoutManager(layoutManager);
                    poiList.setAdapter(locationPoiAdapter);
                    locationPoiAdapter.setOnItemClickListener(new LocationPoiAdapter.OnRecyclerViewItemClickListener() {
                        @Override
                        public void onItemClick(LocationPoiInfo.DataEntity mEntity, int position) {
                            /*
                             * 如果点击了是输入新地址名称
                             */
                            if (locationPoiAdapter.isShowFooter() &&
                                    position >= locationPoiAdapter.getItemCount() - 1) {
                                // With the footer shown, the last position is the footer row, so a
                                // click there opens the create-place form, with the search text as
                                // the proposed name and the keyboard on the comment field.
                                queryUi.setVisibility(View.INVISIBLE);
                                createPoiUi.setVisibility(View.VISIBLE);
                                InputUtils.showInput(comments);
                                nameOfCreatePoi.setText(searchContent.getText());
                                return;
                            }
                            try {
                                // The chosen entry is returned twice, once alone under "mEntity"
                                // and once wrapped in a one-item LocationPoiInfo. The extras are
                                // added to the launching intent, so the result also carries the
                                // extras that came in, such as "latlng".
                                LocationPoiInfo locationPoiInfoNew = new LocationPoiInfo();
                                List<LocationPoiInfo.DataEntity> data = new ArrayList<>();
                                data.add(mEntity);
                                locationPoiInfoNew.setData(data);
                                final Bundle bundle = new Bundle();
                                bundle.putParcelable("mEntity", mEntity);
                                bundle.putParcelable("locationPoiInfo", locationPoiInfoNew);
                                Intent intent = getIntent().putExtras(bundle);
                                setResult(RESULT_OK, intent);

                                finish();
                            } catch (Exception e) {
                                Log.error(TAG, "Exception : ", e);
                            }
                        }
                    });
                } else {
                    locationPoiAdapter.setLocationPoiInfo(locationPoiInfo);
                }
                locationPoiAdapter.setKey(searchContent.getText().toString().trim());
            }
        } catch (Exception e) {
            Log.error(TAG, "Exception : ", e);
        }
    }

    private void getPoi(double lat, double lng, String key) {
        // Rounds each coordinate to at most six decimals with US symbols, so the decimal point is
        // always '.' and parseDouble accepts it in any locale; for example, 31.23041675 becomes
        // 31.230417.
        DecimalFormat df = new DecimalFormat("#.######", DecimalFormatSymbols.getInstance(Locale.US));
        final double finalLat = Double.parseDouble(df.format(lat));
        final double finalLng = Double.parseDouble(df.format(lng));
        // The search text is URI-encoded before it is appended. Both outcomes go through the list
        // overload, and a failure passes null so that the fallback entry is shown.
        HttpUtils.get(SearchLocationPoiActivity.this, "https://map-search.example/api/get_near_poi.php" +
                "?lat=" + finalLat + "&lng=" + finalLng + "&content=" + Uri.encode(key), new HttpCallback<List<LocationPoiInfo.DataEntity>>(new TypeToken<List<LocationPoiInfo.DataEntity>>() {
        }.getType()) {
            @Override
            public void onSuccess(List<LocationPoiInfo.DataEntity> data) {
                setPoiListAdapter(data, finalLat, finalLng);
            }

            @Override
            public void onFail(int code, String reason) {
                setPoiListAdapter(null, finalLat, finalLng);
            }
        });
    }

    /**
     * Guarantees at least one row. With null or empty results, it builds a single entry named from
     * the location string resource, with the same rounded coordinates and an address in "lng,lat"
     * order; for latitude 31.230417 and longitude 121.473701, the address reads
     * "121.473701,31.230417".
     */
    private void setPoiListAdapter(List<LocationPoiInfo.DataEntity> data, double finalLat, double finalLng) {
        LocationPoiInfo locationPoiInfo = new LocationPoiInfo();
        if (data == null || data.isEmpty()) {
            data = new ArrayList<>();
            LocationPoiInfo.DataEntity entity = new LocationPoiInfo.DataEntity();
            entity.setCnName(getString(R.string.location));
            entity.setAddress(finalLng + "," + finalLat);
            LocationPoiInfo.DataEntity.LocationEntity location = new LocationPoiInfo.DataEntity.LocationEntity();
            location.setLat(finalLat);
            location.setLng(finalLng);
            entity.setLocation(location);
            data.add(entity);
        }
        locationPoiInfo.setData(data);
        setPoiListAdapter(locationPoiInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, as are unknown request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                /**
                 * 主动创建POI
                 */
                case CREATE_NEW_POI_REQUEST_CODE:
                    onCreateNewPoi(data);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 创建新的poi
     */
    private void onCreateNewPoi(@Nullable Intent data) {
        // A null result intent is ignored and the activity stays open; otherwise the returned
        // intent is passed on as is and this activity closes.
        if (data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }


}
