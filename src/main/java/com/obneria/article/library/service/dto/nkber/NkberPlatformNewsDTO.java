/*
 * Describes one news item's placement on a platform: its link to the news record, stick, unshelve,
 * delete and cancel flags with their times, and running counters. Lombok @Data supplies accessors,
 * equals, hashCode and toString over every field.
 */
package com.obneria.article.library.service.dto.nkber;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

@Data
public class NkberPlatformNewsDTO implements Serializable {

    private static final long serialVersionUID = -6218576923324283058L;

    /**
     * Field initializers give a new instance platform 1, all flags false, every counter zero and
     * null dates, so a plain construction starts from these defaults.
     */
    private Long id;
    /**
     * 发布的平台
     */
    private Long platformId = 1L;
    /**
     * 新闻表的ID
     */
    private Long newsId;
    /**
     * 是否置顶
     */
    private Boolean sticked = false;
    /**
     * 置顶时间
     */
    private Date stickTime;
    /**
     * 是否下架
     */
    private Boolean unshelved = false;
    /**
     * 下架时间
     */
    private Date unshelveTime;
    /**
     * 总浏览数
     */
    private Long viewTotal = 0L;
    /**
     * 总收藏数
     */
    private Long collectionTotal = 0L;
    /**
     * 分享总数
     */
    private Long repostTotal = 0L;
    /**
     * 喜欢总数
     */
    private Long likeTotal = 0L;
    /**
     * 不喜欢总数
     */
    private Long dislikeTotal = 0L;
    /**
     * 发布时间
     */
    private Date publishTime;

    /**
     * 是否删除
     */
    private Boolean deleted = false;
    /**
     * 删除时间
     */
    private Date deleteTime;
    /**
     * 是否取消
     */
    private Boolean canceled = false;
    /**
     * 取消时间
     */
    private Date cancelTime;



}
