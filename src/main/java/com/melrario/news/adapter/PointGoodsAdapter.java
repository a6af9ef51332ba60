/*
 * Binds point-mall reward records into a multi-type list. The all-goods and exchanged-goods types
 * share one layout, and the real-goods type uses another. On each bind, convert reads the row's
 * view type and wraps the holder in a new ViewHolderData or ViewHolder2. That wrapper looks up the
 * child views and fills them from the item's site reward record, its user reward record, or
 * whichever of the two is present. Tapping the choose button on an exchanged item posts that user
 * reward record on the default EventBus.
 */
package com.melrario.news.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.melrario.redcloud.common.model.app.SiteRewardInfoVo;
import cn.melrario.redcloud.common.model.app.UserRewardInfoVo;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melrario.news.support.utils.GlideUtils;
import com.melrario.news.support.utils.PicassoUtils;
import com.melrario.news.widget.MyTextView;
import com.melrario.zstj.R;

import de.greenrobot.event.EventBus;

public class PointGoodsAdapter extends BaseMultiItemQuickAdapter<GoodsItem,BaseViewHolder> {


    /**
     * Used by the inner holder classes, through the outer instance, for resource lookups and image
     * loading.
     */
    private Context context;

    /**
     * Starts with no data. Each view type needs a layout registered here so the base adapter can
     * inflate rows of that type.
     */
    public PointGoodsAdapter(Context context) {
        super(null);
        this.context = context;
        addItemType(GoodsItem.All_Goods_Type, R.layout.item_point_goods);//全部商品
        addItemType(GoodsItem.Exchanged_Goods_Type, R.layout.item_point_goods);//我的商品
        addItemType(GoodsItem.Real_Goods_Type, R.layout.item_point_gooods_for_real);//领取实物

    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsItem item) {
        // The three cases match the registered types; any other view type binds nothing.
        switch (holder.getItemViewType()) {
            case GoodsItem.All_Goods_Type:
                // A new wrapper is built on every bind, so the view lookups run again each time a
                // row is bound, and no state is kept between binds.
                ViewHolderData viewHolderData = new ViewHolderData(holder,GoodsItem.All_Goods_Type);
                viewHolderData.updateAllGoodsContent(item.getSiteRewardInfoVo());
                break;
            case GoodsItem.Exchanged_Goods_Type:
                // Uses the same layout as the all-goods case. Only the bottom-bar choice in the
                // constructor and the update method differ.
                ViewHolderData viewHolderData1 = new ViewHolderData(holder,GoodsItem.Exchanged_Goods_Type);
                viewHolderData1.updateUserGoodsContent(item.getUserRewardInfoVo());
                break;
            case GoodsItem.Real_Goods_Type:
                // The whole item is passed because ViewHolder2 decides which of the two records to
                // show.
                ViewHolder2 viewHolder2 = new ViewHolder2(holder);
                viewHolder2.updateContent(item);
                break;
            default:
                break;
        }
    }
    /**
     * Wraps a row of the shared goods layout. Every field is looked up once in the constructor and
     * then written by one of the two update methods.
     */
    public class ViewHolderData {
        private MyTextView point_goods_type_tag;
        private ImageView point_goods_icon_type_tag;
        private ImageView point_goods_icon ;
        private MyTextView goods_name ;
        private LinearLayout all_goods_bottom_layout ;
        private MyTextView goods_price ;
        private ImageView point_goods_avatar;
        private LinearLayout exchanged_goods_bottom_layout ;
        private CardView goods_frame ;
        private MyTextView point_mall_cancel_choose_avatar ;

        public ViewHolderData(BaseViewHolder baseViewHolder,int type) {
            point_goods_type_tag = ((MyTextView) baseViewHolder.itemView.findViewById(R.id.point_goods_type_tag));
            goods_name = ((MyTextView) baseViewHolder.itemView.findViewById(R.id.goods_name));
            all_goods_bottom_layout = ((LinearLayout) baseViewHolder.itemView.findViewById(R.id.all_goods_bottom_layout));
            goods_price = ((MyTextView) baseViewHolder.itemView.findViewById(R.id.goods_price));//积分
            exchanged_goods_bottom_layout  = ((LinearLayout) baseViewHolder.itemView.findViewById(R.id.exchanged_goods_bottom_layout));
            point_mall_cancel_choose_avatar  = ((MyTextView) baseViewHolder.itemView.findViewById(R.id.point_mall_cancel_choose_avatar));
            point_goods_avatar = (ImageView) baseViewHolder.itemView.findViewById(R.id.point_goods_avatar) ;
            point_goods_icon_type_tag = (ImageView) baseViewHolder.itemView.findViewById(R.id.point_goods_icon_type_tag);
            point_goods_icon = (ImageView) baseViewHolder.itemView.findViewById(R.id.point_goods_icon) ;
            goods_frame = (CardView) baseViewHolder.itemView.findViewById(R.id.goods_frame);

            // Only the two types this class is built for set the bottom bars. Any other type
            // leaves both bars as they were.
            if(type==GoodsItem.All_Goods_Type){
                all_goods_bottom_layout.setVisibility(View.VISIBLE);
                exchanged_goods_bottom_layout.setVisibility(View.GONE);
            }else if(type == GoodsItem.Exchanged_Goods_Type){
                all_goods_bottom_layout.setVisibility(View.GONE);
                exchanged_goods_bottom_layout.setVisibility(View.VISIBLE);
            }


        }

        /**
         * Fills a catalogue entry. A null record changes nothing, so the row keeps whatever it
         * showed before.
         */
        public void updateAllGoodsContent(SiteRewardInfoVo siteRewardInfoVo) {
            if(siteRewardInfoVo!=null){
                //显示标题
                if(siteRewardInfoVo.getRewardName()!=null && !TextUtils.isEmpty(siteRewardInfoVo.getRewardName())){
                    goods_name.setText(siteRewardInfoVo.getRewardName());
                }else{
                    // The name is cleared rather than skipped, so a reused row never keeps a
                    // previous item's title.
                    goods_name.setText("");
                }
                //显示类型判断
                if(siteRewardInfoVo.getRewardType().intValue()==1){
                    point_goods_type_tag.setVisibility(View.VISIBLE);
                    point_goods_icon_type_tag.setVisibility(View.VISIBLE);
                }else if(siteRewardInfoVo.getRewardType().intValue()==2){
                    point_goods_type_tag.setVisibility(View.GONE);
                    point_goods_icon_type_tag.setVisibility(View.GONE);
                }
                //显示积分
                goods_price.setText(siteRewardInfoVo.getRewardPoint()+"");

                if(siteRewardInfoVo.getRewardUrl()!=null && !TextUtils.isEmpty(siteRewardInfoVo.getRewardUrl())){
                    //显示图片
                    GlideUtils.loadImageView(context,siteRewardInfoVo.getRewardUrl(),point_goods_avatar);
                }else{
                    // Clearing the image when there is no URL keeps an earlier bind's picture from
                    // staying in place.
                    point_goods_avatar.setImageDrawable(null);
                }
            }
        }

        /**
         * Fills an item the user already owns. Unlike the catalogue version, any type other than 1
         * hides the tags, and no price is written.
         */
        public void updateUserGoodsContent(UserRewardInfoVo userRewardInfoVo) {
            if(userRewardInfoVo!=null){
                //显示标题
                if(userRewardInfoVo.getRewardName()!=null && !TextUtils.isEmpty(userRewardInfoVo.getRewardName())){
                    goods_name.setText(userRewardInfoVo.getRewardName());
                }else{
                    goods_name.setText("");
                }
                //显示类型判断
                if(userRewardInfoVo.getRewardType().intValue()==1){
                    point_goods_type_tag.setVisibility(View.VISIBLE);
                    point_goods_icon_type_tag.setVisibility(View.VISIBLE);
                }else{
                    point_goods_type_tag.setVisibility(View.GONE);
                    point_goods_icon_type_tag.setVisibility(View.GONE);
                }

                if(userRewardInfoVo.getRewardUrl()!=null && !TextUtils.isEmpty(userRewardInfoVo.getRewardUrl())){
                    //显示图片
                    PicassoUtils.loadImage(context, point_goods_avatar, userRewardInfoVo.getRewardUrl(), -1, -1, null);
                }else{
                    point_goods_avatar.setImageDrawable(null);
                }
                //类型和分类都为1时显示底部兑换栏
                if(userRewardInfoVo.getRewardType().intValue()==1 && userRewardInfoVo.getRewardCategory().intValue()==1 ){
                    exchanged_goods_bottom_layout.setVisibility(View.VISIBLE);
                }else{
                    exchanged_goods_bottom_layout.setVisibility(View.GONE);
                }
                //choiceFlag表示这个奖励是否被当前用户选用了
                if(userRewardInfoVo.getChoiceFlag().intValue()==1){
                    // A chosen reward gets the chosen background, a cancel label on a
                    // disabled-style button and a flat card. Otherwise the normal background and
                    // the choose label are restored.
                    goods_frame.setBackground(context.getResources().getDrawable(R.drawable.goods_choosed_bg));
                    point_mall_cancel_choose_avatar.setText(context.getResources().getString(R.string.cancel_choose));
                    point_mall_cancel_choose_avatar.setBackground(context.getResources().getDrawable(R.drawable.button_unabled_background));
                    point_mall_cancel_choose_avatar.setTextColor(context.getResources().getColor(R.color.point_task_complete_text_color));
                    goods_frame.setCardElevation(0.0f);
                }else{
                    goods_frame.setBackground(context.getResources().getDrawable(R.drawable.bg_goods_item));
                    point_mall_cancel_choose_avatar.setText(context.getResources().getString(R.string.choose));
                    point_mall_cancel_choose_avatar.setBackground(context.getResources().getDrawable(R.drawable.point_mall_choose_goods_normal));
                    point_mall_cancel_choose_avatar.setTextColor(context.getResources().getColor(R.color.white));
                }

                // The listener is replaced on every bind and captures this record, so a tap posts
                // the object shown in the row. The post carries no action flag; the record's
                // choiceFlag is the only sign of whether the tap means choose or cancel.
                point_mall_cancel_choose_avatar.setOnClickListener(view -> {
                    EventBus.getDefault().post(userRewardInfoVo);
                });
            }
        }
    }
    /**
     * Wraps a row of the real-goods layout, which reuses the goods_price, goods_name and
     * all_goods_bottom_layout ids.
     */
    public class ViewHolder2 {
        private MyTextView pointNum;
        private ImageView goodsImg;
        private MyTextView goodsName;
        private LinearLayout all_goods_bottom_layout;

        public ViewHolder2(BaseViewHolder baseViewHolder) {
            goodsImg = (ImageView) baseViewHolder.itemView.findViewById(R.id.item_point_real_goods_img);
            pointNum = (MyTextView) baseViewHolder.itemView.findViewById(R.id.goods_price);
            goodsName = (MyTextView) baseViewHolder.itemView.findViewById(R.id.goods_name);
            all_goods_bottom_layout = (LinearLayout) baseViewHolder.itemView.findViewById(R.id.all_goods_bottom_layout);
        }
        /**
         * Shows whichever single record the item carries. A site record shows the points bar with
         * its reward point value; a user record hides the bar and writes getPointNum instead. When
         * both or neither are set, only the scale type changes.
         */
        public void updateContent(GoodsItem item){
            if(item!=null){
                SiteRewardInfoVo siteRewardInfoVo = item.getSiteRewardInfoVo();
                UserRewardInfoVo userRewardInfoVo = item.getUserRewardInfoVo();

                // FIT_XY stretches the image to the view bounds regardless of its aspect ratio.
                goodsImg.setScaleType(ImageView.ScaleType.FIT_XY);

                if(siteRewardInfoVo!=null && userRewardInfoVo==null){
                    all_goods_bottom_layout.setVisibility(View.VISIBLE);
                    //显示标题
                    if(siteRewardInfoVo.getRewardName()!=null && !siteRewardInfoVo.getRewardName().isEmpty()){
                        goodsName.setText(siteRewardInfoVo.getRewardName());
                    }
                    //显示图标
                    if(siteRewardInfoVo.getRewardUrl()!=null && !TextUtils.isEmpty(siteRewardInfoVo.getRewardUrl())){
                        PicassoUtils.loadImage(context, goodsImg, siteRewardInfoVo.getRewardUrl(), -1, -1, null);
                    }
                    //显示积分
                    pointNum.setText(siteRewardInfoVo.getRewardPoint()+"");

                }else if(siteRewardInfoVo==null && userRewardInfoVo!=null){
                    all_goods_bottom_layout.setVisibility(View.GONE);
                    //显示标题
                    if(userRewardInfoVo.getRewardName()!=null && !userRewardInfoVo.getRewardName().isEmpty()){
                        goodsName.setText(userRewardInfoVo.getRewardName());
                    }
                    //显示图标
                    if(userRewardInfoVo.getRewardUrl()!=null && !TextUtils.isEmpty(userRewardInfoVo.getRewardUrl())){
                        PicassoUtils.loadImage(context, goodsImg, userRewardInfoVo.getRewardUrl(), -1, -1, null);
                    }
                    //显示积分
                    pointNum.setText(userRewardInfoVo.getPointNum()+"");
                }
            }

        }
    }
}
