/*
 * Lombok bean for one news item: article fields plus the per-platform publish time and counters
 * that NkberNewsServiceImpl reads from platform_news.
 */
package com.obneria.article.library.service.dto.nkber;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

@Data
public class NkberNewsDTO implements Serializable {

    private static final long serialVersionUID = 1538006672419853730L;
    private Long id;
    private Integer categoryId;
    private String title;
    private String content;
    private Date publishTime;
    private Long viewTotal;
    private Long likeTotal;
    private Long dislikeTotal;
    private Long repostTotal;
}
