/*
 * Routes a tapped news item, topic or channel to the screen that shows it. Each item entry point
 * reads the item's special type, then its topic cover type or content type. From these it picks a
 * native detail Activity, CommonNewsDetailActivity for items with an H5 link, or a WeChat mini
 * program through the WeChat open SDK. A chosen Activity class goes through the five-argument
 * openActivity, which puts the Bundle on an Intent, starts it and may apply a slide animation.
 * Native pages get the item or topic id as a String under "news_detail", while H5 pages get a
 * serialized ContentDigestVo under the same key. After a native page is opened, the item entry
 * points record a Umeng analytics event; when nothing matches, they only log an error.
 */
package com.melrario.news.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.melrario.redcloud.common.model.app.ChannelInfoVo;
import cn.melrario.redcloud.common.model.app.ContentDigestVo;
import cn.melrario.redcloud.common.model.app.MultiRecommendDetailVo;
import cn.melrario.redcloud.common.model.app.RecommendNewsDetailVo;

import com.melrario.news.AppContext;
import com.melrario.news.activity.ColumnNewsDetailActivity;
import com.melrario.news.activity.ColumnVideoNewsActivity;
import com.melrario.news.activity.CommonNewsDetailActivity;
import com.melrario.news.activity.ImageNewsActivity;
import com.melrario.news.activity.NewsDetailActivity;
import com.melrario.news.activity.SubColumnActivity;
import com.melrario.news.activity.SubColumnDetailActivity;
import com.melrario.news.activity.TopicDetailActivity;
import com.melrario.news.activity.TopicDetailActivity1;
import com.melrario.news.activity.TopicDetailActivityMB2;
import com.melrario.news.activity.TopicNewsDetailActivity;
import com.melrario.news.activity.VideoNewsTXActivity;
import com.melrario.news.activity.VideoTopicNewsTXActivity;
import com.melrario.news.activity.WebViewActivity;
import com.melrario.news.bean.ServiceInfoVo;
import com.melrario.news.support.utils.L;
import com.melrario.zstj.R;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

/**
 * @Description: 打开新闻的管理器
 */
public class IntentSelector {

	private static final String TAG = "IntentSelector";

	/**
	 * Values for the transitionProperty argument of the five-argument openActivity. JUMP_SCALE,
	 * and any value not listed here, leaves the system's default transition in place.
	 */
	public static final byte JUMP_SCALE = 1; // 原始无缩放的效果
	public static final byte JUMP_TRANSLATEE_TOLEFT = 2;// 从右到左跳转
	public static final byte JUMP_TRANSLATEE_TORIGHT = 3;// 从左移动到右
	/**
	 * Selects the activity_in / activity_out animation pair.
	 */
	public static final byte JUMP_TRANSLATEE_TOALPH_IN = 4;

	/**
	 * Chooses a page from the item's special type. Type 0 leads to NewsDetailActivity,
	 * ImageNewsActivity or VideoNewsTXActivity, type 1 to the Column pages, and type 2 to the
	 * topic pages. Any other special type leaves target null and only logs. In every content-type
	 * path a non-empty H5 link is checked first and wins over the content type, and a null content
	 * id then stops the call with a log.
	 */
	public static void openActivity(Activity from, ContentDigestVo digestInfo, int requestCode) {

		if (digestInfo == null) {
			L.e("打开新闻详情页参数非法");
			return;
		}

		// Stays null unless a branch picks a native page; the H5 and mini-program branches return
		// early instead of setting it.
		Class<?> target = null;
		Bundle bundle = new Bundle();
		// 统计事件名
		String momName = "news_view";
        switch(digestInfo.getSpecialType()){
			case 0:
					// Checked before the content id, so an item with an H5 link opens in
					// CommonNewsDetailActivity even when its content id is null.
					if ( openH5News(from, digestInfo, requestCode) ) {
						return;
					}
					if (digestInfo.getContentId() == null) {
						L.e("ContentId为空");
						return;
					}
					// Native detail pages receive the id as a String under news_detail, while the
					// H5 path stores the whole digest as a Serializable under the same key.
					bundle.putString("news_detail", digestInfo
							.getContentId().toString());
					switch (digestInfo.getContentType()) {
						case 1:
							// { 1:文字,2:图集,3:视频,4:活动,5:小程序}
							// 文字 type=1
							target = NewsDetailActivity.class;
							break;
						case 2:
							// 图集 type=2
							target = ImageNewsActivity.class;
							break;
						case 3:
							// 视频 type=3
							target = VideoNewsTXActivity.class;
							break;
						case 4:
							// 无H5链接时继续按小程序处理
							if (openH5News(from, digestInfo, requestCode)) return;
						// Content type 4 arrives here by falling through when no H5 page was
						// opened. The mini program is launched only when both the app id and the
						// original id are set, and a null path is allowed. Otherwise target stays
						// null and the method ends with the unrecognised-type log.
						case 5:
							String appId = digestInfo.getAppId();
							String userName = digestInfo.getAppOriginalId();
							String path = digestInfo.getAppOriginalPath();
							if (appId != null && userName != null) {
								openWXApplet(from, appId, userName, path);
								return;
							}
							break;
						default:
							break;
					}
					break;
			case 1:
				if ( openH5News(from, digestInfo, requestCode) ) {
					return;
				}
				if (digestInfo.getContentId() == null) {
					L.e("ContentId为空");
					return;
				}
				bundle.putString("news_detail", digestInfo
						.getContentId().toString());
				switch (digestInfo.getContentType()) {
					case 1:
						// { 1:文字,2:图集,3:视频,4:活动,5:小程序}
						// 文字 type=1
						target = ColumnNewsDetailActivity.class;
						break;
					case 2:
						// 图集 type=2
						target = ImageNewsActivity.class;
						break;
					case 3:
						// 视频 type=3
						target = ColumnVideoNewsActivity.class;
						// The only place where the analytics event name changes.
						momName = "video_news_view";
						break;
					case 4:
						// 无H5链接时继续按小程序处理
						if (openH5News(from, digestInfo, requestCode)) return;
					case 5:
						String appId = digestInfo.getAppId();
						String userName = digestInfo.getAppOriginalId();
						String path = digestInfo.getAppOriginalPath();
						if (appId != null && userName != null) {
							openWXApplet(from, appId, userName, path);
							return;
						}
						break;
					default:
						break;
				}
				break;
			case 2:
				// A null cover type counts as 2, so such items take the content-type path with the
				// topic-specific pages.
				Integer topicCoverType = (digestInfo.getTopicCoverType() ==null) ? 2 : digestInfo.getTopicCoverType();
				// Cover types other than 1 and 2 leave target null and end in the error log.
				switch (topicCoverType){
					case 1:
						// Cover type 1 opens the topic itself, so the bundle carries the topic id
						// rather than a content id, and no H5 check is made.
						bundle.putString("news_detail", digestInfo.getTopicId().toString());
						// A null style type counts as 1. Style 2 selects TopicDetailActivityMB2,
						// and every other value selects TopicDetailActivity.
						Integer isMB = (digestInfo.getTopicStyleType()) !=null? digestInfo.getTopicStyleType():1;

						switch (isMB){
							case 1:
								target = TopicDetailActivity.class;
								break;
							case 2:
								target = TopicDetailActivityMB2.class;
								break;
							default:
								target = TopicDetailActivity.class;
								break;
						}
						// Checked after the style switch so that a flag of 0 overrides either
						// style with TopicDetailActivity1; null counts as 1 and keeps the style
						// choice. For example, style 2 with flag 0 opens TopicDetailActivity1.
						Integer categoryShowFlag = (digestInfo.getTopicCategoryShowFlag() == null) ? 1 : digestInfo.getTopicCategoryShowFlag();
						if(categoryShowFlag == 0){
							target = TopicDetailActivity1.class;
						}
						break;
					case 2:
						// Same H5, id and content-type steps as special type 0, but text and video
						// open TopicNewsDetailActivity and VideoTopicNewsTXActivity.
						if (openH5News(from, digestInfo, requestCode)) {
							return;
						}
						if (digestInfo.getContentId() == null) {
							L.e("ContentId为空");
							return;
						}
						bundle.putString("news_detail", digestInfo.getContentId().toString());
						switch (digestInfo.getContentType()) {
							case 1:
								// { 1:文字,2:图集,3:视频,4:活动,5:小程序}
								// 文字 type=1
								target = TopicNewsDetailActivity.class;
								break;
							case 2:
								// 图集 type=2
								target = ImageNewsActivity.class;
								break;
							case 3:
								// 视频 type=3
								target = VideoTopicNewsTXActivity.class;
								break;
							case 4:
								// 无H5链接时继续按小程序处理
								if (openH5News(from, digestInfo, requestCode)) return;
							case 5:
								String appId = digestInfo.getAppId();
								String userName = digestInfo.getAppOriginalId();
								String path = digestInfo.getAppOriginalPath();
								if (appId != null && userName != null) {
									openWXApplet(from, appId, userName, path);
									return;
								}
								break;
							default:
								break;
						}
						break;
				}
				break;
		}
		if (target != null) {
			// In the five-argument overload, the literal 0 fills the request-code slot and the
			// caller's requestCode fills transitionProperty. So the page is always started with
			// startActivity, and the caller's value picks the animation; for example, 2 gives the
			// right-to-left slide. The analytics event is sent after the launch call.
			openActivity(from, target, bundle, 0, requestCode);
			// 记录普通新闻点击点击事件
			MobclickAgent.onEvent(from, momName);
		} else {
			// Reached for unknown special, cover or content types, and for mini-program items that
			// lack an app id or original id.
			L.e("无法识别新闻详情页类别");
		}
	}

	/**
	 * 打开专题
	 * @param from
	 * @param digestInfo
	 * @param requestCode
	 */
	public static void openTopicDetail(Activity from, ContentDigestVo digestInfo, int requestCode){
		// Opens a topic page directly, without looking at the special or cover type. Precondition:
		// digestInfo and its topic id are non-null, because both are dereferenced at once.
		Bundle bundle = new Bundle();
		Class<?> target = null;
		bundle.putString("news_detail", digestInfo.getTopicId().toString());

		// Holds the topic style type, with null counting as 1; the mapping matches the topic
		// branch of the three-argument openActivity.
		Integer topicId = (digestInfo.getTopicStyleType()) !=null? digestInfo.getTopicStyleType():1;

		switch (topicId){
			case 1:
				target = TopicDetailActivity.class;
				break;
			case 2:
				target = TopicDetailActivityMB2.class;
				break;
			default:
				target = TopicDetailActivity.class;
				break;
		}
		//分类标题显示
		Integer categoryShowFlag = (digestInfo.getTopicCategoryShowFlag() == null) ? 1 : digestInfo.getTopicCategoryShowFlag();
		if(categoryShowFlag == 0){
			target = TopicDetailActivity1.class;
		}
		// target is never null here, because every switch arm and the flag override assign it, so
		// there is no fallback log. requestCode again lands in the transition slot.
		openActivity(from, target, bundle, 0, requestCode);
		MobclickAgent.onEvent(from, "news_view");
	}

	@SuppressWarnings("unused")
	public static void openVideoRecommendActivity(Activity from,
			ContentDigestVo digestInfo, int requestCode) {
	}

	/**
	 * 按专题封面类型打开详情页
	 * @param from
	 * @param digestInfo
	 * @param requestCode
	 * @param jumpType
	 */
	public static void openActivity(Activity from, ContentDigestVo digestInfo, int requestCode, int jumpType){
		// Skips the special-type switch and goes straight to the cover-type logic that special
		// type 2 uses in the three-argument overload. So a null cover type takes the content-type
		// path with the topic pages, and cover types other than 1 and 2 only log.
		if (digestInfo == null) {
			L.e("打开新闻详情页参数非法");
			return;
		}
		Bundle bundle = new Bundle();
		Integer topicCoverType = (digestInfo.getTopicCoverType()==null) ? 2 : digestInfo.getTopicCoverType();
		Class<?> target = null;
		switch (topicCoverType){

			case 1:
				// Cover type 1 uses the topic page keyed by topic id, with style and category flag
				// chosen as in the three-argument overload.
				bundle.putString("news_detail", digestInfo.getTopicId().toString());

				Integer topicTypeId = (digestInfo.getTopicStyleType()) !=null? digestInfo.getTopicStyleType():1;
				switch (topicTypeId){
					case 1:
						target = TopicDetailActivity.class;
						break;
					case 2:
						target = TopicDetailActivityMB2.class;
						break;
					default:
						target = TopicDetailActivity.class;
						break;
				}
					//分类标题显示
				Integer categoryShowFlag = (digestInfo.getTopicCategoryShowFlag() == null) ? 1 : digestInfo.getTopicCategoryShowFlag();
				if(categoryShowFlag == 0){
					target = TopicDetailActivity1.class;
				}
				break;
			case 2:
				// Cover type 2 checks the H5 link first, then the content id, then the content
				// type.
				if ( openH5News(from, digestInfo, requestCode) ) {
					return;
				}
				if ( digestInfo.getContentId() == null ) {
					L.e("ContentId为空");
					return;
				}
				bundle.putString("news_detail", digestInfo.getContentId().toString());
				switch (digestInfo.getContentType()) {
					case 1:
						// { 1:文字,2:图集,3:视频,4:活动,5:小程序}
						// 文字 type=1
						target = TopicNewsDetailActivity.class;
						break;
					case 2:
						// 图集 type=2
						target = ImageNewsActivity.class;
						break;
					case 3:
						// 视频 type=3
						target = VideoTopicNewsTXActivity.class;
						break;
					case 4:
						// 无H5链接时继续按小程序处理
						if (openH5News(from, digestInfo, requestCode)) return;
					case 5:
						// 小程序  type=5
						String appId = digestInfo.getAppId();
						String userName = digestInfo.getAppOriginalId();
						String path = digestInfo.getAppOriginalPath();
						if (appId != null && userName != null) {
							openWXApplet(from, appId, userName, path);
							return;
						}
						break;
					default:
						break;
				}
				break;
		}
		if (target != null) {
			// Same argument mapping as in the three-argument overload: requestCode selects the
			// transition, and the page is started without a result.
			openActivity(from, target, bundle, 0, requestCode);
			MobclickAgent.onEvent(from, "news_view");
		} else {
			L.e("无法识别新闻详情页类别");
		}
	}

	/**
	 * @param appId
	 *            开放平台ID
	 * @param userName
	 *            小程序的原始ID
	 * @param path
	 *            拉起小程序页面的可带参路径
	 */
	public static void openWXApplet(Activity from, String appId,
			String userName, String path) {
		// Creates the SDK handle on the application context for the given open-platform app id;
		// the launch target itself is named by userName, the mini program's original id.
		IWXAPI api = WXAPIFactory.createWXAPI(AppContext.getInstance(), appId);
		WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
		req.userName = userName;

		// 可选项，拉起小程序页面的可带参路径
		if (path != null && path.length() > 0) {
			req.path = path;
		}

		// Always asks for the release build of the mini program.
		req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;

		api.sendReq(req);
	}

	/**
	 * @Description： H5的新闻处理
	 * @param from
	 * @param digestInfo
	 * @return
	 */
	private static boolean openH5News(Activity from,ContentDigestVo digestInfo, int requestCode) {
		// Returns true only after launching CommonNewsDetailActivity for a non-empty H5 link,
		// which tells the caller to stop; false means nothing was started. The whole digest is
		// serialized into the bundle, so the page reads the link and the other fields from it.
		// requestCode is forwarded into the transition slot like everywhere else.
		String h5Url = digestInfo.getH5Link();
		if (h5Url != null && !TextUtils.isEmpty(h5Url)) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("news_detail", digestInfo);
			openActivity(from, CommonNewsDetailActivity.class, bundle, 0,
					requestCode);
			return true;
		}
		return false;
	}

	/**
	 * @Description： H5的新闻处理 (RecommendNewsDetailVo)
	 */
	private static boolean openH5News( Activity from, RecommendNewsDetailVo recommendNewsDetail, int requestCode) {
		// Builds a ContentDigestVo from the recommendation item so that CommonNewsDetailActivity
		// receives the same serialized type as on the digest path. Only the link, content type,
		// content id, title image, title and share URL are copied, and the share URL is set to the
		// H5 link itself.
		String h5Url = recommendNewsDetail.getH5Link();
		if (h5Url != null && !TextUtils.isEmpty(h5Url)) {
			ContentDigestVo digestInfo = new ContentDigestVo();
			digestInfo.setH5Link(h5Url);
			digestInfo.setContentType(recommendNewsDetail.getContentType());
			digestInfo.setContentId(recommendNewsDetail.getContentId());
			digestInfo.setTitleImg(recommendNewsDetail.getTitleImg());
			digestInfo.setShareUrl(recommendNewsDetail.getH5Link());
			digestInfo.setTitle(recommendNewsDetail.getTitle());
			Bundle bundle = new Bundle();
			bundle.putSerializable("news_detail", digestInfo);
			openActivity(from, CommonNewsDetailActivity.class, bundle, 0, requestCode);
			return true;
		}
		return false;
	}

	/**
	 * @Description： H5的新闻处理 (MultiRecommendDetailVo)
	 */
	private static boolean openH5News( Activity from, MultiRecommendDetailVo recommendNewsDetail, int requestCode) {
		// Same conversion as the RecommendNewsDetailVo overload, applied to MultiRecommendDetailVo
		// items.
		String h5Url = recommendNewsDetail.getH5Link();
		if (h5Url != null && !TextUtils.isEmpty(h5Url)) {
			ContentDigestVo digestInfo = new ContentDigestVo();
			digestInfo.setH5Link(h5Url);
			digestInfo.setContentType(recommendNewsDetail.getContentType());
			digestInfo.setContentId(recommendNewsDetail.getContentId());
			digestInfo.setTitleImg(recommendNewsDetail.getTitleImg());
			digestInfo.setShareUrl(recommendNewsDetail.getH5Link());
			digestInfo.setTitle(recommendNewsDetail.getTitle());
			Bundle bundle = new Bundle();
			bundle.putSerializable("news_detail", digestInfo);
			openActivity(from, CommonNewsDetailActivity.class, bundle, 0, requestCode);
			return true;
		}
		return false;
	}

	/**
	 * @Description： 推荐模块新闻处理
	 * @param from
	 * @param digestInfo
	 * @param requestCode
	 */
	public static void recommendOpenActivity(Activity from, RecommendNewsDetailVo digestInfo, int requestCode) {

		// Mirrors the three-argument openActivity for RecommendNewsDetailVo items, with the same
		// special-type, cover-type and content-type tables, the same defaults for null cover type,
		// style type and category flag, and the same error log. Its H5 checks go through the
		// RecommendNewsDetailVo overload of openH5News.
		if (digestInfo == null) {
			L.e("打开新闻详情页参数非法");
			return;
		}

		Class<?> target = null;
		Bundle bundle = new Bundle();
		// 统计事件名
		String momName = "news_view";
		switch(digestInfo.getSpecialType()){
			case 0:
				if ( openH5News(from, digestInfo, requestCode) ) {
					return;
				}
				bundle.putString("news_detail", digestInfo
						.getContentId().toString());
				switch (digestInfo.getContentType()) {
					case 1:
						// { 1:文字,2:图集,3:视频,4:活动,5:小程序}
						// 文字 type=1
						target = NewsDetailActivity.class;
						break;
					case 2:
						// 图集 type=2
						target = ImageNewsActivity.class;
						break;
					case 3:
						// 视频 type=3
						target = VideoNewsTXActivity.class;
						break;
					case 4:
						// 无H5链接时继续按小程序处理
						if (openH5News(from, digestInfo, requestCode)) return;
					case 5:
						// 小程序 type=5
						String appId = digestInfo.getAppId();
						String userName = digestInfo.getAppOriginalId();
						String path = digestInfo.getAppOriginalPath();
						if (appId != null && userName != null) {
							openWXApplet(from, appId, userName, path);
							return;
						}
						break;
					default:
						break;
				}
				break;
			case 1:
				if ( openH5News(from, digestInfo, requestCode) ) {
					return;
				}
				bundle.putString("news_detail", digestInfo
						.getContentId().toString());
				switch (digestInfo.getContentType()) {
					case 1:
						// { 1:文字,2:图集,3:视频,4:活动,5:小程序}
						// 文字 type=1
						target = ColumnNewsDetailActivity.class;
						break;
					case 2:
						// 图集 type=2
						target = ImageNewsActivity.class;
						break;
					case 3:
						// 视频 type=3
						target = ColumnVideoNewsActivity.class;
						// As in the digest version, only the column video renames the event.
						momName = "video_news_view";
						break;
					case 4:
						// 无H5链接时继续按小程序处理
						if (openH5News(from, digestInfo, requestCode)) return;
					case 5:
						// 小程序 type=5
						String appId = digestInfo.getAppId();
						String userName = digestInfo.getAppOriginalId();
						String path = digestInfo.getAppOriginalPath();
						if (appId != null && userName != null) {
							openWXApplet(from, appId, userName, path);
							return;
						}
						break;
					default:
						break;
				}
				break;
			case 2:

					// Null cover type defaults to 2, the content-type path.
					Integer topicCoverType = (digestInfo.getTopicCoverType() ==null) ? 2 : digestInfo.getTopicCoverType();
					switch (topicCoverType){
						case 1:
							bundle.putString("news_detail", digestInfo.getTopicId().toString());
							Integer isMB = (digestInfo.getTopicStyleType()) !=null? digestInfo.getTopicStyleType():1;

							switch (isMB){
								case 1:
									target = TopicDetailActivity.class;
									break;
								case 2:
									target = TopicDetailActivityMB2.class;
									break;
								default:
									target = TopicDetailActivity.class;
									break;
							}
							// A flag of 0 overrides the style choice with TopicDetailActivity1.
							Integer categoryShowFlag = (digestInfo.getTopicCategoryShowFlag() == null) ? 1 : digestInfo.getTopicCategoryShowFlag();
							if(categoryShowFlag == 0){
								target = TopicDetailActivity1.class;
							}
							break;
						case 2:
						if (openH5News(from, digestInfo, requestCode)) {
							return;
						}
						if (digestInfo.getContentId() == null) {
							L.e("ContentId为空");
							return;
						}
						bundle.putString("news_detail", digestInfo.getContentId().toString());
						switch (digestInfo.getContentType()) {
							case 1:
								// { 1:文字,2:图集,3:视频,4:活动,5:小程序}
								// 文字 type=1
								target = TopicNewsDetailActivity.class;
								break;
							case 2:
								// 图集 type=2
								target = ImageNewsActivity.class;
								break;
							case 3:
								// 视频 type=3
								target = VideoTopicNewsTXActivity.class;
								break;
							case 4:
								// 无H5链接时继续按小程序处理
								if (openH5News(from, digestInfo, requestCode)) return;
							case 5:
								String appId = digestInfo.getAppId();
								String userName = digestInfo.getAppOriginalId();
								String path = digestInfo.getAppOriginalPath();
								if (appId != null && userName != null) {
									openWXApplet(from, appId, userName, path);
									return;
								}
								break;
							default:
								break;
						}
						break;
					}
				break;
		}
		if (target != null) {
			// requestCode again fills the transition slot, and request code 0 means a plain
			// startActivity.
			openActivity(from, target, bundle, 0, requestCode);
			// 记录推荐新闻点击点击事件
			MobclickAgent.onEvent(from, momName);
		} else {
			L.e("无法识别新闻详情页类别");
		}
	}

	/**
	 * @Description： 推荐模块新闻处理 (MultiRecommendDetailVo)
	 * @param from
	 * @param recommendNewsDetailVo
	 * @param requestCode
	 */
	public static void recommendTypeOpenActivity(Activity from, MultiRecommendDetailVo recommendNewsDetailVo, int requestCode) {

		// Same routing as recommendOpenActivity, applied to MultiRecommendDetailVo items, with H5
		// checks through the MultiRecommendDetailVo overload of openH5News.
		if (recommendNewsDetailVo == null) {
			L.e("打开新闻详情页参数非法");
			return;
		}

		Class<?> target = null;
		Bundle bundle = new Bundle();
		// 统计事件名
		String momName = "news_view";
		switch(recommendNewsDetailVo.getSpecialType()){
			case 0 :
				if ( openH5News(from, recommendNewsDetailVo, requestCode) ) {
					return;
				}
				bundle.putString("news_detail", recommendNewsDetailVo
						.getContentId().toString());
				switch (recommendNewsDetailVo.getContentType()) {
					case 1:
						// { 1:文字,2:图集,3:视频,4:活动,5:小程序}
						// 文字 type=1
						target = NewsDetailActivity.class;
						break;
					case 2:
						// 图集 type=2
						target = ImageNewsActivity.class;
						break;
					case 3:
						// 视频 type=3
						target = VideoNewsTXActivity.class;
						break;
					case 4:
						// 无H5链接时继续按小程序处理
						if (openH5News(from, recommendNewsDetailVo, requestCode)) return;
					case 5:
						// 小程序 type=5
						String appId = recommendNewsDetailVo.getAppId();
						String userName = recommendNewsDetailVo.getAppOriginalId();
						String path = recommendNewsDetailVo.getAppOriginalPath();
						if (appId != null && userName != null) {
							openWXApplet(from, appId, userName, path);
							return;
						}
						break;
					default:
						break;
				}
				break;
			case 1:

					if ( openH5News(from, recommendNewsDetailVo, requestCode) ) {
						return;
					}
					bundle.putString("news_detail", recommendNewsDetailVo
							.getContentId().toString());
					switch (recommendNewsDetailVo.getContentType()) {
						case 1:
							// { 1:文字,2:图集,3:视频,4:活动,5:小程序}
							// 文字 type=1
							target = ColumnNewsDetailActivity.class;
							break;
						case 2:
							// 图集 type=2
							target = ImageNewsActivity.class;
							break;
						case 3:
							// 视频 type=3
							target = ColumnVideoNewsActivity.class;
							// The only branch that records video_news_view instead of news_view.
							momName = "video_news_view";
							break;
						case 4:
							// 无H5链接时继续按小程序处理
							if (openH5News(from, recommendNewsDetailVo, requestCode))return;
						case 5:
							// 小程序 type=5
							String appId = recommendNewsDetailVo.getAppId();
							String userName = recommendNewsDetailVo.getAppOriginalId();
							String path = recommendNewsDetailVo.getAppOriginalPath();
							if (appId != null && userName != null) {
								openWXApplet(from, appId, userName, path);
								return;
							}
							break;
						default:
							break;
					}
				break;
			case 2:

					// Null cover type defaults to 2; other unknown values leave target null.
					Integer topicCoverType = (recommendNewsDetailVo.getTopicCoverType() ==null) ? 2 : recommendNewsDetailVo.getTopicCoverType();
					switch (topicCoverType){
						case 1:
							bundle.putString("news_detail", recommendNewsDetailVo.getTopicId().toString());
							Integer isMB = (recommendNewsDetailVo.getTopicStyleType()) !=null? recommendNewsDetailVo.getTopicStyleType():1;

							switch (isMB){
								case 1:
									target = TopicDetailActivity.class;
									break;
								case 2:
									target = TopicDetailActivityMB2.class;
									break;
								default:
									target = TopicDetailActivity.class;
									break;
							}
							// A flag of 0 replaces the style choice with TopicDetailActivity1, and
							// null keeps it.
							Integer categoryShowFlag = (recommendNewsDetailVo.getTopicCategoryShowFlag() == null) ? 1 : recommendNewsDetailVo.getTopicCategoryShowFlag();
							if(categoryShowFlag == 0){
								target = TopicDetailActivity1.class;
							}
							break;
						case 2:

						if ( openH5News(from, recommendNewsDetailVo, requestCode) ) {
							return;
						}
						if (recommendNewsDetailVo.getContentId() == null) {
							L.e("ContentId为空");
							return;
						}
						bundle.putString("news_detail", recommendNewsDetailVo
								.getContentId().toString());
						switch (recommendNewsDetailVo.getContentType()) {
							case 1:
								// { 1:文字,2:图集,3:视频,4:活动,5:小程序}
								// 文字 type=1
								target = TopicNewsDetailActivity.class;
								break;
							case 2:
								// 图集 type=2
								target = ImageNewsActivity.class;
								break;
							case 3:
								// 视频 type=3
								target = VideoTopicNewsTXActivity.class;
								break;
							case 4:
								// 无H5链接时继续按小程序处理
								if (openH5News(from, recommendNewsDetailVo, requestCode)) return;
							case 5:
								// 小程序 type=5
								String appId = recommendNewsDetailVo.getAppId();
								String userName = recommendNewsDetailVo.getAppOriginalId();
								String path = recommendNewsDetailVo.getAppOriginalPath();
								if (appId != null && userName != null) {
									openWXApplet(from, appId, userName, path);
									return;
								}
								break;
							default:
								break;
						}
						break;
					}
				break;
		}
		if (target != null) {
			// Same argument mapping as above: the caller's requestCode picks the animation.
			openActivity(from, target, bundle, 0, requestCode);
			// 记录推荐新闻点击点击事件
			MobclickAgent.onEvent(from, momName);
		} else {
			L.e("无法识别新闻详情页类别");
		}
	}
	/**
	 * 专栏跳转，activity动画
	 * 
	 * @param clazz
	 *            目标Activity类名
	 */
	public static void openActivity(Activity fratmentActivity, Class<?> clazz,
			Bundle bundle, int requestCode, int transitionProperty) {
		// The bundle's keys, such as news_detail, become Intent extras; a null bundle starts the
		// page with no extras.
		Intent intent = new Intent(fratmentActivity, clazz);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		// A requestCode of 0 means no result is expected; any non-zero value calls
		// startActivityForResult instead.
		if (requestCode == 0) {
			fratmentActivity.startActivity(intent);
		} else {
			fratmentActivity.startActivityForResult(intent, requestCode);
		}
		// Runs right after the start call, which is where overridePendingTransition must be called
		// for the chosen animation to apply to this launch.
		switch (transitionProperty) {
		case JUMP_SCALE:
			// 原始无缩放的效果
			break;
		case JUMP_TRANSLATEE_TOALPH_IN:
			fratmentActivity.overridePendingTransition(R.anim.activity_in,
					R.anim.activity_out);
			break;
		case JUMP_TRANSLATEE_TOLEFT:
			// 从右到左的平移移动
			fratmentActivity.overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
			break;
		case JUMP_TRANSLATEE_TORIGHT:
			// 从左到右的平移移动
			fratmentActivity.overridePendingTransition(R.anim.in_from_left,
					R.anim.out_to_right);
			break;

		default:
			break;
		}
	}

	/**
	 * @Description： 栏目跳转
	 * @param from
	 * @param subColumn
	 */
	public static void openSubColumn(Activity from, ChannelInfoVo subColumn) {
		// Does nothing, without logging, when either argument is null.
		if (from == null || subColumn == null) {
			return;
		}
		// Channel type 2 opens its H5 link in WebViewActivity, packed into a ServiceInfoVo with
		// the channel name as service name; every other channel type opens a native sub-column
		// page.
		if (2 == subColumn.getChannelType()) {
			// 外部链接的栏目
			ServiceInfoVo serviceInfoVo = new ServiceInfoVo();
			serviceInfoVo.setServiceName(subColumn.getChannelName());
			serviceInfoVo.setServiceUrl(subColumn.getH5Link());
			Bundle bundle = new Bundle();
			bundle.putSerializable("news_detail", serviceInfoVo);
			openActivity(from, WebViewActivity.class,
					bundle, 0, JUMP_TRANSLATEE_TOLEFT);
		} else {
			Class<?> target = null;
			Bundle bundle = new Bundle();
			// The channel id is passed as a String, and the channel name goes under
			// subcolumn_name.
			bundle.putString("news_detail",
					String.valueOf(subColumn.getChannelId()));
			bundle.putString("subcolumn_name",
					subColumn.getChannelName());
			Integer displayType = subColumn.getDisplayType();
			// Display type 3 or a null display type opens SubColumnDetailActivity, and 4 opens
			// SubColumnActivity. Any other value leaves target null, so nothing opens and nothing
			// is logged. For example, channel type 1 with display type 4 ends in
			// SubColumnActivity.
			if ((displayType != null)
					&& (Constant.ChannelDisplayType.CHANNEL_DISPLAY_TYPE3
							.getType() == Integer.valueOf(displayType))) {// 3-普通信息流类样式
				target = SubColumnDetailActivity.class;
			} else if (displayType == null) {
				target = SubColumnDetailActivity.class;
			} else if (Constant.ChannelDisplayType.CHANNEL_DISPLAY_TYPE4
					.getType() == Integer.valueOf(displayType)) {// 4-图集类信息流样式
				target = SubColumnActivity.class;
			}
			if (target != null) {
				// Both channel paths use request code 0, so no result comes back, and the
				// right-to-left slide animation.
				openActivity(from, target, bundle, 0,
						JUMP_TRANSLATEE_TOLEFT);
			}
		}
	}
}
