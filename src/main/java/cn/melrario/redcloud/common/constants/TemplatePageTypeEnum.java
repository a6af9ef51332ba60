/*
 * Template page types, each with a code, display text and a category: 1 for the home page, 2 for
 * news detail pages, 3 for channel list pages and 4 for included sub-templates. Apart from INDEX,
 * a code's tens digit equals its category; for example, 23 is in category 2. Each lookup scans all
 * constants and returns false, "" or 0 when the code is unlisted.
 */
package cn.melrario.redcloud.common.constants;

/**
 * @Description:模板页面类型
 */
public enum TemplatePageTypeEnum {
    INDEX(1,"首页",1),
    IMAGE_TEXT_NEWS(21,"图文新闻详情页",2),
    PICTURES_NEWS(22,"组图新闻详情页",2),
    VIDEO_NEWS(23,"视频新闻详情页",2),
    H5_NEWS(24,"H5新闻详情页",2),
    DEFAULT_CHANNEL_LIST(31,"默认栏目列表页",3),
    PICTURES_CHANNEL_LIST(32,"图片栏目列表页",3),
    VIDEO_CHANNEL_LIST(33,"视频栏目列表页",3),
    CLASS_CHANNEL_LIST(34,"频道栏目首页",3),
    CHANNEL_PAGE_LIST(35,"子栏目列表页",3),
    INCLUDE(41,"子模板",4);


    private  int code;

    private  String  desc;

    /**
     * Groups page types; judgeDetailCategory treats category 2 as the detail-page group.
     */
    private int category;

    TemplatePageTypeEnum(int code, String desc,int category) {
        this.code =code;
        this.desc =desc;
        this.category=category;
    }

    public int code(){
        return code;
    }
    public String desc() {
        return this.desc;
    }

    public static boolean contain(Integer code) {
        if(code == null){
            return false;
        }
        TemplatePageTypeEnum[] values = TemplatePageTypeEnum.values();
        for (TemplatePageTypeEnum value : values) {
            if(value.code() == code){
                return true;
            }
        }
        return false;
    }

    public  static  String  getDescByCode(int code){
        for (TemplatePageTypeEnum value : values()) {
            if(value.code()==code){
                return value.desc ;
            }
        }
        return "";
    }

    /**
     * An unlisted code gives 0, a value that no constant uses as its category, so 0 can serve as a
     * not-found marker.
     */
    public  static  int  getCategoryByCode(int code){
        for (TemplatePageTypeEnum value : values()) {
            if(value.code()==code){
                return value.category ;
            }
        }
        return 0;
    }

    /**
     * True only for codes 21 to 24, the constants whose category is 2. A listed code in another
     * category, such as 31, gives false, and so does an unlisted code.
     */
    public  static  boolean  judgeDetailCategory(int code){
        for (TemplatePageTypeEnum value : values()) {
            if(value.code==code && value.category==2){
                return true ;
            }
        }
        return false;
    }
}
