/*
 * Shows Baidu map POI results as rows of name and address in a multi-type RecyclerView adapter
 * that registers a single type. Each time a row is bound, convert creates a new ViewHolderData,
 * which looks up the two text views and fills them from the item's PoiInfo.
 */
package com.melrario.news.adapter;

import android.content.Context;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melrario.zstj.R;

public class POILocationRecycleViewAdapter extends BaseMultiItemQuickAdapter<POILocationMultipleItem, BaseViewHolder> {

    public Context mContext;
    public POILocationRecycleViewAdapter(Context context) {
        super(null);
        mContext = context;
        // Only POI_ITEM has a layout, and rows of any other type get no binding in convert.
        addItemType(POILocationMultipleItem.POI_ITEM, R.layout.activity_location_poi_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, POILocationMultipleItem item) {
        switch (helper.getItemViewType()) {
            case POILocationMultipleItem.POI_ITEM:
                new ViewHolderData(helper,item.getPoiInfo()).UpdataContent(item.getPoiInfo());
                break;
        }
    }

    public class ViewHolderData {
        TextView title;
        TextView describe;
        public ViewHolderData(BaseViewHolder helper, PoiInfo mPoiInfo) {
            // The title id comes from com.ms.banner.R, while describe uses the app's R.
            title = helper.itemView.findViewById(com.ms.banner.R.id.title);
            describe = helper.itemView.findViewById(R.id.describe);
        }

        public void UpdataContent(PoiInfo mPoiInfo) {
            // A null PoiInfo leaves the row's previous text in place.
            if(mPoiInfo!=null){
                title.setText(mPoiInfo.getName());
                describe.setText(mPoiInfo.getAddress());
            }
        }
    }

}
