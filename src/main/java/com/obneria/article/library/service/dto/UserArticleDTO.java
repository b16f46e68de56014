/*
 * Holds an article's detail together with flags that record one user's actions on it.
 */
package com.obneria.article.library.service.dto;

import lombok.Data;

import java.io.Serializable;

@Data
public class UserArticleDTO implements Serializable {
	
	private static final long serialVersionUID = -26279411438231273L;
	private ArticleDetailDTO article;
	/**
	 * Primitive flags start as false until they are set.
	 */
	private boolean hasViewed;
	private boolean hasRead;
	private boolean hasLiked;
	private boolean hasDisliked;
	private boolean hasCollected;
	private boolean hasForwarded;
}
