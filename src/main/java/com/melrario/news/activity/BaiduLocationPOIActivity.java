/*
 * Lets the user pick a place near their current position and returns it to the caller. Once
 * location permission is granted, it starts the shared location client in AppContext,
 * reverse-geocodes the first fix with a GeoCoder, lists the returned points of interest, and sends
 * the tapped one back as the result. The location and geocode callbacks are both moved to the UI
 * thread with runOnUiThread, and each checks isFinishing so late answers are dropped.
 * location_state shows progress and failure text until a non-empty list is displayed, and is then
 * hidden. mProvince and mCity are filled from the geocode result and read only when an item is
 * tapped.
 */
package com.melrario.news.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melrario.news.AppContext;
import com.melrario.news.adapter.POILocationMultipleItem;
import com.melrario.news.adapter.POILocationRecycleViewAdapter;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.PermissionUtils;
import com.melrario.news.support.utils.T;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.zstj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择位置：定位后查询附近的地点，点击一个地点后以结果码 3 返回，
 * 带 "address"（地点名称）、"detailAddr"（地点地址）、"province"、"city"。
 */
public class BaiduLocationPOIActivity extends BaseNewsActivity {

    /**
     * 选择位置的结果码
     */
    public static final int RESULT_LOCATION = 3;

    private RecyclerView poi_recycleview;
    private TextView location_state;
    private POILocationRecycleViewAdapter mAdapter;
    /**
     * Created on the first search and reused for any later ones; released in onDestroy only if it
     * was ever created.
     */
    private GeoCoder mGeoCoder;
    /**
     * Province and city from the last successful reverse geocode; they stay null if no result with
     * address detail has arrived, and are sent as null in that case.
     */
    private String mProvince;
    private String mCity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_poi);
        UIHelper.initWindowByDrawble(this);
        initView();
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // When this check returns false, location is started from onRequestPermissionsResult
        // instead, once the REQUESR_LOCATION request comes back granted.
        if (PermissionUtils.checkAndApplyPermissionActivity(this, perms, PermissionUtils.REQUESR_LOCATION)) {
            startLocation();
        }
    }

    @Override
    protected void initView() {
        initTitleBar();
        View title_bar = findViewById(R.id.title_bar);
        if (title_bar != null) {
            AppUtils.setViewHeight(title_bar, this);
        }
        location_state = (TextView) findViewById(R.id.location_state);
        poi_recycleview = (RecyclerView) findViewById(R.id.poi_recycleview);
        poi_recycleview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new POILocationRecycleViewAdapter(this);
        poi_recycleview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows without a PoiInfo are ignored, so the page stays open; a valid tap ends the
                // page with RESULT_LOCATION and four string extras under the keys below.
                POILocationMultipleItem item = (POILocationMultipleItem) adapter.getItem(position);
                if (item == null || item.getPoiInfo() == null) {
                    return;
                }
                PoiInfo poiInfo = item.getPoiInfo();
                Intent intent = new Intent();
                intent.putExtra("address", poiInfo.getName());
                intent.putExtra("detailAddr", poiInfo.getAddress());
                intent.putExtra("province", mProvince);
                intent.putExtra("city", mCity);
                setResult(RESULT_LOCATION, intent);
                finish();
            }
        });
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        try {
            findViewById(R.id.share).setVisibility(View.GONE);
            findViewById(R.id.favorite_layout).setVisibility(View.GONE);
            findViewById(R.id.ok_img).setVisibility(View.GONE);
            TextView title = (TextView) findViewById(R.id.title);
            title.setVisibility(View.VISIBLE);
            title.setText("所在位置");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始定位，定位结果由 AppContext 的定位客户端回调
     */
    private void startLocation() {
        location_state.setVisibility(View.VISIBLE);
        location_state.setText("正在定位...");
        // The listener is registered before the client starts so that the first fix has somewhere
        // to go.
        AppContext.getInstance().setLocationListener(mLocationListener);
        AppContext.getInstance().startLocationClient();
    }

    /**
     * Held by the AppContext singleton while registered, so onDestroy clears it. Only the
     * BDLocation callback is used; the string variant does nothing.
     */
    private AppContext.BaiduLocationListener mLocationListener = new AppContext.BaiduLocationListener() {
        @Override
        public void onReceivLocation(final BDLocation location) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The client is stopped on the first fix so that a single location drives a
                    // single search. It stops before the isFinishing check so it also stops for a
                    // page that is closing.
                    AppContext.getInstance().stopLocationClient();
                    if (isFinishing()) {
                        return;
                    }
                    // A null fix leaves the list empty and asks the user to check permission and
                    // retry.
                    if (location == null) {
                        location_state.setText("定位失败，请检查定位权限后重试");
                        return;
                    }
                    searchPoi(location.getLatitude(), location.getLongitude());
                }
            });
        }

        @Override
        public void onReceiveLocation(String locInfo) {
        }
    };

    /**
     * 按定位的经纬度查询附近的地点
     */
    private void searchPoi(double latitude, double longitude) {
        location_state.setText("正在查找附近的地点...");
        // The GeoCoder and its listener are set up once; repeated searches reuse both.
        if (mGeoCoder == null) {
            mGeoCoder = GeoCoder.newInstance();
            mGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult result) {
                }

                @Override
                public void onGetReverseGeoCodeResult(final ReverseGeoCodeResult result) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showPoi(result);
                        }
                    });
                }
            });
        }
        // Asynchronous; the answer comes back through onGetReverseGeoCodeResult above.
        mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(latitude, longitude)));
    }

    private void showPoi(ReverseGeoCodeResult result) {
        if (isFinishing()) {
            return;
        }
        // A missing result and any error code other than NO_ERROR both show the same no-places
        // text and leave the list unchanged.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            location_state.setText("没有找到附近的地点");
            return;
        }
        // Province and city are updated even if the POI list later turns out to be empty.
        if (result.getAddressDetail() != null) {
            mProvince = result.getAddressDetail().province;
            mCity = result.getAddressDetail().city;
        }
        // Each PoiInfo is wrapped in its own list item, in result order; a null POI list is
        // handled like an empty one.
        List<POILocationMultipleItem> data = new ArrayList<POILocationMultipleItem>();
        if (result.getPoiList() != null) {
            for (PoiInfo poiInfo : result.getPoiList()) {
                data.add(new POILocationMultipleItem(poiInfo));
            }
        }
        // With no places found, the status line stays visible with the not-found text.
        if (data.isEmpty()) {
            location_state.setText("没有找到附近的地点");
            return;
        }
        // The status line is hidden only when there is something to show; setNewData replaces the
        // adapter's data rather than appending to it.
        location_state.setVisibility(View.GONE);
        mAdapter.setNewData(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are left to the superclass call above.
        if (requestCode == PermissionUtils.REQUESR_LOCATION) {
            if (PermissionUtils.checkPermission(grantResults)) {
                startLocation();
            } else {
                // On denial, location never starts; the status line and a short message both tell
                // the user to enable the permission in app settings.
                location_state.setVisibility(View.VISIBLE);
                location_state.setText("定位权限已被禁止，请在应用管理中打开权限");
                T.showShort(this, "定位权限已被禁止，请在应用管理中打开权限", 2);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Stops the shared client and clears the listener so a late fix cannot call back into this
        // destroyed page.
        AppContext.getInstance().stopLocationClient();
        AppContext.getInstance().setLocationListener(null);
        if (mGeoCoder != null) {
            mGeoCoder.destroy();
        }
        super.onDestroy();
    }
}
