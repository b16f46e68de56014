package com.obneria.article.library.service;

import com.obneria.article.library.service.dto.ArticleDetailDTO;
import com.obneria.article.library.service.dto.ListArticleDTO;
import com.obneria.article.library.service.dto.UserArticleDTO;
import com.obneria.article.library.service.param.ArticleSearchParam;
import com.obneria.foundation.framework.model.web.PageResult;

import java.util.Date;

/**
 * Read paths and user actions on articles. Each action takes its time from the caller rather than
 * reading the clock. Per their docs, both get overloads return only published, approved articles.
 */
public interface ArticleService {
	
	/**
	 * 文章搜索
	 * @param searchParam
	 * @return
	 */
	PageResult<ListArticleDTO> searchArticles(ArticleSearchParam searchParam);
	
	/**
	 * 文章搜索总数
	 * @param searchParam
	 * @return
	 */
	long searchArticleCount(ArticleSearchParam searchParam);
	/**
	 * 获取文章信息（阅读用）、仅返回发布状态、审核通过的文章信息
	 * 如要获取其他状况文章、请使用后台用户接口。
	 * @param id
	 * @return
	 */
	ArticleDetailDTO get(Long id);

	/**
	 * 获取文章信息（阅读用）、仅返回发布状态、审核通过的文章信息
	 * 如要获取其他状况文章、请使用后台用户接口。
	 * @param articleId
	 * @param userId
	 * @return
	 */
	ArticleDetailDTO get(Long articleId, Long userId);
	
	/**
	 * 获取用户与文章相关的部分信息
	 * @param userId
	 * @param articleId
	 * @return
	 */
	UserArticleDTO getUserArticle(Long userId, Long articleId);
	
	/**
	 * 文章推荐
	 * @param userId
	 * @param articleId
	 * @param size
	 * @return
	 */
	PageResult<ListArticleDTO> recommendArticles(Long userId, Long articleId, Integer size);
	
	/**
	 * 转发
	 * @param userId
	 * @param articleId
	 * @param time
	 * @return
	 */
	boolean forward(Long userId, Long articleId, Date time);
	
	/**
	 * 喜欢/点赞
	 * @param userId
	 * @param articleId
	 * @param time
	 * @return
	 */
	boolean like(Long userId, Long articleId, Date time);
	
	/**
	 * 不喜欢/点踩
	 * @param userId
	 * @param articleId
	 * @param time
	 * @return
	 */
	boolean disLike(Long userId, Long articleId, Date time);
	
	/**
	 * 浏览
	 * @param userId
	 * @param articleId
	 * @param time
	 * @return
	 */
	boolean view(Long userId, Long articleId, Date time);
	
	/**
	 * 已阅读
	 * @param userId
	 * @param articleId
	 * @param time
	 * @param readProgress
	 * @param readDuration
	 * @return
	 */
	boolean read(Long userId, Long articleId, Date time, Float readProgress, Long readDuration);
	
	/**
	 * 收藏
	 * @param userId
	 * @param articleId
	 * @param time
	 * @return
	 */
	boolean collect(Long userId, Long articleId, Date time);

	/**
	 * Unlike searchArticles, paging here is a bare page number; this interface does not fix
	 * whether the first page is 0 or 1.
	 */
	PageResult<ListArticleDTO> getCollectedArticles(Long userId, Integer page);

}
