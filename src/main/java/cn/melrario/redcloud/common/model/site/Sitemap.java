/*
 * Describes a site's map entry: site id, a roadmap path, a status and a changefreq string. It
 * extends BaseModel, implements Serializable and has plain accessors. The status notes document 1
 * as normal and 0 as deleted, but nothing here enforces that. None of its String setters trim, and
 * toString prints every field for logging.
 */
package cn.melrario.redcloud.common.model.site;

import cn.melrario.redcloud.common.model.BaseModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * 网站地图
 * 
 *
 */
@ApiModel(value = "网站地图", description = "网站地图")
public class Sitemap extends BaseModel implements Serializable {

    @ApiModelProperty(name = "id", example = "1", dataType = "Integer")
    private Integer id;

    @ApiModelProperty(name = "站点ID", example = "1", dataType = "Integer")
    private Integer siteId;

    @ApiModelProperty(name = "roadmap路径", example = "1", dataType = "String")
    private String roadmapPath;

    /**
     * The setter takes any Integer or null; only the annotation notes give 1 and 0 a meaning.
     */
    @ApiModelProperty(name = "状态", example = "1", notes = "1 - 正常 0 - 删除", dataType = "Integer")
    private Integer status;

    private String changefreq;

    @Override
    public String toString() {
        // Quotes the two String fields, so an empty path prints as roadmapPath='' while a null one
        // prints as roadmapPath='null'.
        return "Sitemap{" +
                "id=" + id +
                ", siteId=" + siteId +
                ", roadmapPath='" + roadmapPath + '\'' +
                ", changefreq='" + changefreq + '\'' +
                ", status=" + status +
                '}';
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getSiteId() {
        return siteId;
    }

    public void setSiteId(Integer siteId) {
        this.siteId = siteId;
    }

    public String getRoadmapPath() {
        return roadmapPath;
    }

    public void setRoadmapPath(String roadmapPath) {
        // Stored without trimming, so any surrounding whitespace stays part of the path.
        this.roadmapPath = roadmapPath;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getChangefreq() {
        return changefreq;
    }

    public void setChangefreq(String changefreq) {
        this.changefreq = changefreq;
    }
}
