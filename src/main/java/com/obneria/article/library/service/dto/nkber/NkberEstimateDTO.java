/*
 * Carries one user's estimate of an article: the user, the article, a type code and the time.
 * Lombok generates the accessors.
 */
package com.obneria.article.library.service.dto.nkber;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

@Data
public class NkberEstimateDTO implements Serializable {
    private static final long serialVersionUID = -400593214434732627L;
    private Long articleId;

    private Long userId;

    private Byte estimateType;

    private Date estimateTime;
}
