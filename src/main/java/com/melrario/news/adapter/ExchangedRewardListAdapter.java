/*
 * Fills rows of exchanged rewards in a multi-type list that registers only view type 0. On each
 * bind, convert builds a fresh holder that looks up the row's views, and updateContent fills them
 * from the reward. The reward type picks the label and whether the icon shows. The name width is
 * capped to half the screen minus 60dp. The points go through a formatted string resource and the
 * exchange time gets a prefix. The reward image is loaded through the Glide helper or cleared.
 */
package com.melrario.news.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.melrario.redcloud.common.model.app.UserRewardInfoVo;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melrario.news.support.utils.DateTimeUtils;
import com.melrario.news.support.utils.GlideUtils;
import com.melrario.news.widget.MyTextView;
import com.melrario.zstj.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.Date;

public class ExchangedRewardListAdapter extends BaseMultiItemQuickAdapter<ExChangeDetailsMultipleItem, BaseViewHolder> {

    private Context mContext;

    public ExchangedRewardListAdapter(Context context){
        // The adapter starts with no data list; items are supplied later through the base adapter.
        super(null);
        this.mContext = context;
        // Type 0 is the value ExChangeDetailsMultipleItem.getItemType returns, so every item uses
        // this layout.
        addItemType(0, R.layout.item_exchange_reward_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExChangeDetailsMultipleItem item) {
        ViewHolder holder = new ViewHolder(helper, item.getModel());
        holder.updateContent(item.getModel());
    }

    class ViewHolder{

        private MyTextView name;
        private MyTextView type;
        private MyTextView point;
        private MyTextView exchange_item_time;
        private ImageView user_icon;
        private ImageView user_mask;

        public ViewHolder(BaseViewHolder helper, UserRewardInfoVo model){
            name = helper.itemView.findViewById(R.id.exchanged_reward_name);
            type = helper.itemView.findViewById(R.id.exchanged_reward_type);
            point = helper.itemView.findViewById(R.id.exchanged_reward_point);
            exchange_item_time = helper.itemView.findViewById(R.id.exchange_item_time);
            user_icon = helper.itemView.findViewById(R.id.user_icon);
            user_mask = helper.itemView.findViewById(R.id.user_mask);
        }

        public void updateContent(UserRewardInfoVo model){
            // A null model leaves the row's views as they were.
            if(model != null){
                // Example: a 1080px-wide screen where dp2px(60) is 180 gives (1080 - 180) / 2 =
                // 450px.
                int rowWidth = (mContext.getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(60)) / 2;
                name.setMaxWidth(rowWidth);

                // Only type 1 counts as virtual and shows the icon; any other value is shown as
                // physical with the icon removed from layout.
                if(model.getRewardType() == 1){
                    type.setText(R.string.virtual_prizes);
                    user_icon.setVisibility(View.VISIBLE);
                }else{
                    type.setText(R.string.physical_prizes);
                    user_icon.setVisibility(View.GONE);
                }

                // A null or empty name, a null time or an empty URL clears the matching view.
                if(model.getRewardName()  != null && !model.getRewardName ().equals("")){
                    name.setText(model.getRewardName() );
                }else{
                    name.setText("");
                }

                // The point number fills the placeholder in the localized format string.
                point.setText(String.format(mContext.getResources().getString(R.string.exchanged_reward_point_num), model.getPointNum()));

                Date exchangeTime = model.getExchangeTime();
                if(exchangeTime != null){
                    long date = exchangeTime.getTime();
                    exchange_item_time.setText("兑换时间: " + DateTimeUtils.getLongTime(date));
                }else{
                    exchange_item_time.setText("");
                }
                if(model.getRewardUrl() != null && !model.getRewardUrl().isEmpty()){
                    GlideUtils.loadImageView(mContext, model.getRewardUrl(), user_mask);
                }else{
                    user_mask.setImageDrawable(null);
                }
            }
        }

    }

}
