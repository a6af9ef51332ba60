/*
 * Converts server content records into list-adapter item objects, then filters them and removes
 * entries with repeated content ids for several channel lists: news, custom, video, subscription
 * and recommended video. Each "set...Data" builder wraps every input record in one item per
 * record. The news, custom, video and subscription builders then pass their result to a matching
 * dedup pass. The "remove...NewData" methods build items the same way, drop records whose content
 * type fails isValidContentType, and dedup again. The cancel, head-list and recommend-video
 * methods work on lists the caller already holds, and some of them modify those lists in place.
 */
package com.melrario.news.support.utils;

import cn.melrario.redcloud.common.model.app.ContentDigestVo;
import cn.melrario.redcloud.common.model.app.MultiRecommendDetailVo;
import cn.melrario.redcloud.common.model.app.MultiRecommendInfoVo;
import cn.melrario.redcloud.common.model.app.RecommendNewsDetailVo;

import com.melrario.news.adapter.CustomNewsMultipleItem;
import com.melrario.news.adapter.LookBackMultipleItem;
import com.melrario.news.adapter.NewsMultipleItem;
import com.melrario.news.adapter.NewsSubscribeMultipleItem;
import com.melrario.news.adapter.PaiKeListMultipleItem;
import com.melrario.news.adapter.RecommendNewsListMultipleItem;
import com.melrario.news.adapter.RecommendType2MultipleItem;
import com.melrario.news.adapter.RecommendType4MultipleItem;
import com.melrario.news.adapter.VideoNewsMultipleItem;
import com.melrario.news.adapter.VideoRecommendMultipleItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 一个处理新闻数据的类
 */
public class NewsDataUtils {

    /**
     * 构造新闻列表item数据
     * @param list
     * @return
     */
    public static List<NewsMultipleItem> setNewsMulitpleItemData(List<ContentDigestVo> list) {
        // A null or empty input gives null, not an empty list, so callers must check for null
        // before using the result.
        if(list != null && !list.isEmpty()) {
            List<NewsMultipleItem> newsMenuItems = new ArrayList<>();
            for(ContentDigestVo vo : list) {
                newsMenuItems.add(new NewsMultipleItem(vo));
            }
            // The items are deduplicated by content id as they are built, so the result can be
            // shorter than the input.
            return removeDuplicate(newsMenuItems);
        }
        return null;
    }

    /**
     * 构建推荐新闻列表数据
     * @param list
     * @return
     */
    public static List<RecommendNewsListMultipleItem> setRecommendNewsListMultipleItemData(List<RecommendNewsDetailVo> list) {
        if(list != null && !list.isEmpty()) {
            List<RecommendNewsListMultipleItem> newsMenuItems = new ArrayList<>();
            for(RecommendNewsDetailVo vo : list) {
                newsMenuItems.add(new RecommendNewsListMultipleItem(vo));
            }
            // Unlike the news builder, this one keeps every record in input order, including
            // repeated ids.
            return newsMenuItems;
        }
        return null;
    }


    /**
     * 构建多项推荐数据
     * @param list
     * @return
     */
    public static List<RecommendType2MultipleItem> setRecommendType2MultipleItemData(List<MultiRecommendInfoVo> list) {
        if(list != null && !list.isEmpty()) {
            List<RecommendType2MultipleItem> newsMenuItems = new ArrayList<>();
            for(MultiRecommendInfoVo vo : list) {
                newsMenuItems.add(new RecommendType2MultipleItem(vo));
            }
            return newsMenuItems;
        }
        return null;
    }

    /**
     * 构建推荐新闻列表数据
     * @param list
     * @return
     */
    public static List<RecommendType4MultipleItem> setRecommendType4MultipleItemData(List<MultiRecommendDetailVo> list) {
        if(list != null && !list.isEmpty()) {
            List<RecommendType4MultipleItem> newsMenuItems = new ArrayList<>();
            for(MultiRecommendDetailVo vo : list) {
                newsMenuItems.add(new RecommendType4MultipleItem(vo));
            }
            return newsMenuItems;
        }
        return null;
    }



    /**
     * 构造拍客新闻列表item数据
     * @param list
     * @return
     */
    public static List<PaiKeListMultipleItem> setPaikeNewsListMultipleItemData(List<ContentDigestVo> list) {
        // Same null-on-empty rule as the other builders, and no dedup is done for this item type.
        if(list != null && !list.isEmpty()) {
            List<PaiKeListMultipleItem> newsMenuItems = new ArrayList<>();
            for(ContentDigestVo vo : list) {
                newsMenuItems.add(new PaiKeListMultipleItem(vo));
            }
            return newsMenuItems;
        }
        return null;
    }

    /**
     * 构造自定义频道新闻列表item数据
     * @param list
     * @return
     */
    public static List<CustomNewsMultipleItem> setCustomMulitpleItemData(List<Object> list) {
        if(list != null && !list.isEmpty()) {
            List<CustomNewsMultipleItem> newsCustomItems = new ArrayList<>();
            // Elements stay untyped Objects here; later methods treat each one either as a
            // ContentDigestVo or as a List.
            for(Object vo : list) {
                newsCustomItems.add(new CustomNewsMultipleItem(vo));
            }
            // Dedup here looks only at ContentDigestVo payloads; other payloads pass through
            // unchanged.
            return removeCustomDuplicate(newsCustomItems);
        }
        return null;
    }

    /**
     * 构造视频频道列表数据
     * @param list
     * @return
     */
    public static List<VideoNewsMultipleItem> setVideoNewsMulitpleItemData(List<ContentDigestVo> list) {
        if(list != null && !list.isEmpty()) {
            List<VideoNewsMultipleItem> newsVideoItems = new ArrayList<>();
            for(ContentDigestVo vo : list) {
                newsVideoItems.add(new VideoNewsMultipleItem(vo));
            }
            // The video dedup has no show-type exemption, so every record with a repeated id after
            // the first is dropped.
            return removeVideoDuplicate(newsVideoItems);
        }
        return null;
    }

    /**
     * 构建订阅频道item数据
     */
    public static List<NewsSubscribeMultipleItem> setSubscribeNewsMulitpleItemData(List<Object> list) {
        if(list != null && !list.isEmpty()) {
            List<NewsSubscribeMultipleItem> newsSubscribeMultipleItems = new ArrayList<>();
            for(Object vo : list) {
                newsSubscribeMultipleItems.add(new NewsSubscribeMultipleItem(vo));
            }
            // Only ContentDigestVo payloads are compared by id; List payloads are always kept.
            return removeSubscribeDuplicate(newsSubscribeMultipleItems);
        }
        return null;
    }

    /**
     * 新数据过滤并去重
     * @param list
     * @param digestVoList
     */
    public static List<NewsMultipleItem> removeDuplicateNewData(List<ContentDigestVo> list, List<NewsMultipleItem> digestVoList) {
        // The builder returns null for a null or empty input, and that case falls through to
        // return an empty list.
        List<NewsMultipleItem> itemList = setNewsMulitpleItemData(list);
        List<NewsMultipleItem> temp = new ArrayList<>();
        if(itemList != null && itemList.size() > 0) {
            for (NewsMultipleItem vo : itemList) {
                Integer contentType = vo.getDigestVo().getContentType();
                // Records with a show type above 100 skip the content-type check and are kept as
                // they are. For example, show type 101 with content type 9 is kept.
                if (vo.getDigestVo().getContentShowType() != null && vo.getDigestVo().getContentShowType() > 100) {
                    temp.add(vo);
                    continue;
                } else if (contentType == null || !isValidContentType(vo.getDigestVo().getContentType())) {
                    continue;
                }
                temp.add(vo);
            }

            // The show-type exemption also holds in this second pass, so entries above 100 are
            // never removed as duplicates.
            temp = removeDuplicate(temp);
        }
        // The result is always non-null. It is empty when the input is null, empty, or fully
        // filtered out.
        return temp;
    }

    /**
     * 自定义频道新数据去重
     * @param list
     * @param digestVoList
     */
    public static List<CustomNewsMultipleItem> removeDuplicateCustomData(List<Object> list, List<CustomNewsMultipleItem> digestVoList) {
        List<CustomNewsMultipleItem> itemList = setCustomMulitpleItemData(list);
        List<CustomNewsMultipleItem> temp = new ArrayList<>();
        if(itemList != null && itemList.size() > 0) {
            for (CustomNewsMultipleItem vo : itemList) {
                // Content records follow the same show-type and content-type rules as the news
                // list.
                if (vo.getDigestVo() instanceof ContentDigestVo){
                    ContentDigestVo customVo = (ContentDigestVo) vo.getDigestVo();
                    Integer contentType  = customVo.getContentType();
                    if (customVo.getContentShowType() != null && customVo.getContentShowType() > 100) {
                        temp.add(vo);
                        continue;
                    } else if (contentType == null || !isValidContentType(customVo.getContentType())) {
                        continue;
                    }
                    temp.add(vo);
                }else if (vo.getDigestVo() instanceof List){
                    temp.add(vo);
                }
            }
            temp = removeCustomDuplicate(temp);
        }
        return temp;
    }


    /**
     * 视频频道的新数据过滤并去重
     * @param list
     * @param digestVoList
     */
    public static List<VideoNewsMultipleItem> removeVideoDuplicateNewData(List<ContentDigestVo> list, List<VideoNewsMultipleItem> digestVoList) {
        List<VideoNewsMultipleItem> itemList = setVideoNewsMulitpleItemData(list);
        List<VideoNewsMultipleItem> temp = new ArrayList<>();
        if(itemList != null && itemList.size() > 0) {
            for (VideoNewsMultipleItem vo : itemList) {
                // No show-type exemption applies, so a video record needs a content type from 1 to
                // 5 to survive.
                if (vo.getDigestVo().getContentType() == null || !isValidContentType(vo.getDigestVo().getContentType())) {
                    continue;
                }
                temp.add(vo);
            }
            temp = removeVideoDuplicate(temp);
        }
        return temp;
    }

    /**
     * 订阅频道的新数据过滤并去重
     * @param list
     * @param digestVoList
     */
    public static List<NewsSubscribeMultipleItem> removeSubscribeDuplicateNewData(List<Object> list, List<NewsSubscribeMultipleItem> digestVoList) {
        List<NewsSubscribeMultipleItem> itemList = setSubscribeNewsMulitpleItemData(list);
        List<NewsSubscribeMultipleItem> temp = new ArrayList<>();
        if(itemList != null && itemList.size() > 0) {
            for (NewsSubscribeMultipleItem vo : itemList) {
                if (vo.getDigestVo() instanceof ContentDigestVo){
                    ContentDigestVo contentVo = (ContentDigestVo) vo.getDigestVo();
                    // Only content records are filtered by type; List payloads go straight into
                    // the result on the next branch.
                    if (contentVo.getContentType() == null || !isValidContentType(contentVo.getContentType())) {
                        continue;
                    }
                    temp.add(vo);
                }else if (vo.getDigestVo() instanceof List){
                    temp.add(vo);
                }
            }

            temp = removeSubscribeDuplicate(temp);
        }
        return temp;
    }

    /**
     * 去重数据
     * @param list
     * @return
     */
    public static List<NewsMultipleItem> removeDuplicate(List<NewsMultipleItem> list) {
        // The set records ids already seen. Set.add returns false for a repeat, and that false is
        // the duplicate test.
        Set<Integer> ids = new HashSet<>();
        List<NewsMultipleItem> resultList = new ArrayList<>();
        if(list != null) {
            for(NewsMultipleItem item : list) {
                // Items with a show type above 100 bypass the id set entirely. They never block
                // later items and are never blocked themselves.
                if(item.getDigestVo().getContentShowType() != null && item.getDigestVo().getContentShowType() > 100) {
                    resultList.add(item);
                    continue;
                }
                // First occurrence wins and input order is kept. For example, ids [5, 8, 5] give
                // [5, 8]. A HashSet holds one null, so only the first item with a null id is kept.
                if(ids.add(item.getDigestVo().getContentId())) {
                    resultList.add(item);
                }
            }
        }
        return resultList;
    }


    /**
     * 自定义channel去重数据
     * @param list
     * @return
     */
    public static List<CustomNewsMultipleItem> removeCustomDuplicate(List<CustomNewsMultipleItem> list) {
        Set<Integer> ids = new HashSet<>();
        List<CustomNewsMultipleItem> resultList = new ArrayList<>();
        if(list != null) {
            for(CustomNewsMultipleItem item : list) {
                Object vo = item.getDigestVo();
                // Only ContentDigestVo payloads take part in the id check.
                if (vo instanceof ContentDigestVo){
                    ContentDigestVo digestVo = (ContentDigestVo) vo;
                    if(digestVo.getContentShowType() != null && digestVo.getContentShowType() > 100) {
                        resultList.add(item);
                        continue;
                    }
                    if(ids.add(digestVo.getContentId())) {
                        resultList.add(item);
                    }
                }else {
                    resultList.add(item);
                }

            }
        }
        return resultList;
    }

    /**
     * 视频列表去重
     * @param list
     * @return
     */
    public static List<VideoNewsMultipleItem> removeVideoDuplicate(List<VideoNewsMultipleItem> list) {
        Set<Integer> ids = new HashSet<>();
        List<VideoNewsMultipleItem> resultList = new ArrayList<>();
        if(list != null) {
            for(VideoNewsMultipleItem item : list) {
                // For example, ids [3, 3, 4] give [3, 4]. This uses the same first-wins rule as
                // removeDuplicate, without the show-type bypass.
                if(ids.add(item.getDigestVo().getContentId())) {
                    resultList.add(item);
                }
            }
        }
        return resultList;
    }
    /**
     * 订阅频道列表去重
     * @param list
     * @return
     */
    public static List<NewsSubscribeMultipleItem> removeSubscribeDuplicate(List<NewsSubscribeMultipleItem> list) {
        Set<Integer> ids = new HashSet<>();
        List<NewsSubscribeMultipleItem> resultList = new ArrayList<>();
        if(list != null) {
            for(NewsSubscribeMultipleItem item : list) {
                Object vo = item.getDigestVo();
                if (vo instanceof ContentDigestVo){
                    ContentDigestVo digestVo = (ContentDigestVo) item.getDigestVo();
                    // The cast repeats the instanceof check on the same getter result.
                    if(ids.add(digestVo.getContentId())) {
                        resultList.add(item);
                    }
                }else {
                    // List payloads and any other non-content payloads are all kept.
                    resultList.add(item);
                }

            }
        }
        return resultList;
    }

    /**
     * 将指定id的数据移除
     * @param ids
     * @param list
     * @return
     */
    public static List<NewsMultipleItem> cancel(List<Integer> ids, List<NewsMultipleItem> list) {
        // A null or empty list gives null. A null or empty id list returns the same list
        // unchanged.
        if(list != null && !list.isEmpty()) {
            List<NewsMultipleItem> temp = new ArrayList<>();
            if(ids != null && !ids.isEmpty()) {
                for(Integer id : ids) {
                    for(NewsMultipleItem item : list) {
                        // Every item matching each id is collected, so all copies go. For example,
                        // ids [7] against items with ids [7, 9, 7] leave only 9.
                        if(item.getDigestVo().getContentId().equals(id)) {
                            temp.add(item);
                        }
                    }
                }
            }
            // The caller's list is modified in place and then returned, so any adapter holding it
            // sees the removal directly.
            list.removeAll(temp);
            return list;
        }
        return null;
    }

    /**
     * 将自定义频道中指定id的数据移除
     * @param ids
     * @param list
     * @return
     */
    public static List<CustomNewsMultipleItem> cancelCustom(List<Integer> ids, List<CustomNewsMultipleItem> list) {
        if(list != null && !list.isEmpty()) {
            List<CustomNewsMultipleItem> temp = new ArrayList<>();
            if(ids != null && !ids.isEmpty()) {
                for(Integer id : ids) {
                    for(CustomNewsMultipleItem item : list) {
                        // Only content payloads can match an id; List payloads are never removed
                        // by this method.
                        if (item.getDigestVo() instanceof ContentDigestVo){
                            ContentDigestVo vo = (ContentDigestVo) item.getDigestVo();
                            if(vo.getContentId().equals(id)) {
                                temp.add(item);
                            }
                        }
                    }
                }
            }
            // The removal happens in place on the caller's list, the same as in cancel.
            list.removeAll(temp);
            return list;
        }
        return null;
    }

    /**
     * 得到数据列表头部数据
     * @param size
     * @param list
     * @return
     */
    public static List<NewsMultipleItem> getHeadList(int size, List<NewsMultipleItem> list) {
        List<NewsMultipleItem> temp = list;
        // The list must be non-null. When it has at least size elements, the result is a subList
        // view backed by the original, so changes to one show in the other. Otherwise the original
        // list itself is returned.
        if(temp.size() >= size) {
            // For example, size 3 on a 10-item list gives a view of items 0 to 2, and size 0 gives
            // an empty view.
            return temp.subList(0, size);
        }
        return temp;
    }
    /**
     * 得到自定义数据列表头部数据
     * @param size
     * @param list
     * @return
     */
    public static List<CustomNewsMultipleItem> getHeadListCustom(int size, List<CustomNewsMultipleItem> list) {
        List<CustomNewsMultipleItem> temp = list;
        // This follows the same rule as getHeadList, using the view for long enough lists and the
        // original list otherwise.
        if(temp.size() >= size) {
            return temp.subList(0, size);
        }
        return temp;
    }

    /**
     * 得到LookBack数据列表头部数据
     * @param size
     * @param list
     * @return
     */
    public static List<LookBackMultipleItem> getHeadListLB(int size, List<LookBackMultipleItem> list) {
        List<LookBackMultipleItem> temp = list;
        // This also follows the getHeadList rule. With size 5 and 4 items, the original 4-item
        // list comes back.
        if(temp.size() >= size) {
            return temp.subList(0, size);
        }
        return temp;
    }
    /**
     * 推荐视频新数据去重后替换，并在第二位插入"精彩推荐"标题项
     * @param list
     * @param digestVoList
     */
    public static List<VideoRecommendMultipleItem> removeVideoRecommendDuplicateNewData(List<ContentDigestVo> list, List<VideoRecommendMultipleItem> digestVoList) {
        // The builder returns null for a null or empty input, and that case skips filtering and
        // leaves temp empty.
        List<VideoRecommendMultipleItem> itemList = setVideoRecommendMulitpleItemData(list);
        List<VideoRecommendMultipleItem> temp = new ArrayList<>();
        if(itemList != null && itemList.size() > 0) {
            for (VideoRecommendMultipleItem vo : itemList) {
                if (vo.getDigestVo().getContentType() == null || !isValidContentType(vo.getDigestVo().getContentType())) {
                    continue;
                }
                temp.add(vo);
            }
            // Dedup here removes only adjacent repeats and works on temp in place.
            temp = removeRecommendVideoDuplicate(temp);
            if (temp != null && temp.size()>0){
                // The title item goes in after the first real item. For example, [A, B, C] becomes
                // [A, title, B, C]. With one item, index 1 equals the size, so the title is
                // appended at the end. The title is added after dedup, so it is never compared.
                temp.add(1,new VideoRecommendMultipleItem("精彩推荐"));

            }
        }
        // A null input leaves the caller's list untouched and returns it, possibly null. A
        // non-null but empty input clears the caller's list.
        if(list != null) {
            if(digestVoList == null) {
                digestVoList = new ArrayList<>();
            }
            // The old contents are discarded, so the caller's list ends up holding only the new
            // items. It is the same object when one was passed in.
            digestVoList.clear();
            digestVoList.removeAll(temp);
            digestVoList.addAll(0, temp);
        }
        return digestVoList;
    }

    /**
     * 推荐视频新数据去重后替换
     * @param list
     * @param digestVoList
     */
    public static List<VideoRecommendMultipleItem> removeLittleVideoDuplicateNewData(List<ContentDigestVo> list, List<VideoRecommendMultipleItem> digestVoList) {
        // This works like removeVideoRecommendDuplicateNewData but inserts no title item.
        List<VideoRecommendMultipleItem> itemList = setVideoRecommendMulitpleItemData(list);
        List<VideoRecommendMultipleItem> temp = new ArrayList<>();
        if(itemList != null && itemList.size() > 0) {
            for (VideoRecommendMultipleItem vo : itemList) {
                if (vo.getDigestVo().getContentType() == null || !isValidContentType(vo.getDigestVo().getContentType())) {
                    continue;
                }
                temp.add(vo);
            }
            temp = removeRecommendVideoDuplicate(temp);
        }
        // The replacement rules match the method above. A null input returns the caller's list as
        // it was, and a non-null input replaces its whole contents.
        if(list != null) {
            if(digestVoList == null) {
                digestVoList = new ArrayList<>();
            }
            digestVoList.clear();
            digestVoList.removeAll(temp);
            digestVoList.addAll(0, temp);
        }
        return digestVoList;
    }

    /**
     * 构造推荐视频列表数据
     * @param list
     * @return
     */
    public static List<VideoRecommendMultipleItem> setVideoRecommendMulitpleItemData(List<ContentDigestVo> list) {
        // Every record becomes one item with no filtering or dedup, and a null or empty input
        // gives null.
        if(list != null && !list.isEmpty()) {
            List<VideoRecommendMultipleItem> newsVideoItems = new ArrayList<>();
            for(ContentDigestVo vo : list) {
                newsVideoItems.add(new VideoRecommendMultipleItem(vo));
            }
            return newsVideoItems;
        }
        return null;
    }

    /**
     * 推荐视频相邻重复数据去重
     * @param list
     * @return
     */
    public static List<VideoRecommendMultipleItem> removeRecommendVideoDuplicate(List<VideoRecommendMultipleItem> list) {
        // The list must be non-null. Only neighbouring items are compared, so ids [1, 2, 1] stay
        // as they are, while [1, 1, 1, 2] becomes [1, 2].
        for (int i=1;i<list.size();i++){
            VideoRecommendMultipleItem item = list.get(i - 1);
            VideoRecommendMultipleItem item2 = list.get(i);
            // A pair where either id is null is never treated as a repeat.
            if (item.getDigestVo().getContentId() != null && item2.getDigestVo().getContentId() != null
                    && item.getDigestVo().getContentId().equals(item2.getDigestVo().getContentId())){
                // remove(Object) drops the first element equal to item2.
                list.remove(item2);
                // Stepping i back makes the next pass compare the same predecessor with the
                // element that moved into slot i, so a whole run of one id collapses to its first
                // item.
                i--;
            }
        }
        return list;
    }


    /**
     * 判断是否为有效类型
     * @param type 类型
     * @return
     */
    public static boolean isValidContentType(int type) {
        // Only content types 1 through 5 count as valid. Callers check for null before calling,
        // because this takes a primitive int.
        return (1 == type
                || 2 == type
                || 3 == type
                || 4 == type
                || 5 == type);
    }
}
