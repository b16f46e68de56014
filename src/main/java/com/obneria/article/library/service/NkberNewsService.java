package com.obneria.article.library.service;

import com.obneria.article.library.service.dto.nkber.NkberEstimateDTO;
import com.obneria.article.library.service.dto.nkber.NkberFetchNewsDTO;
import com.obneria.article.library.service.dto.nkber.NkberNewsDTO;
import com.obneria.article.library.service.dto.nkber.NkberRepost;

import java.util.Date;
import java.util.List;

/**
 * News feed reads and user actions on news. The list methods page by cursor: newsId marks the
 * position and size, value or num gives how many to return. getTop3BuildingNewsForCarousel and
 * getTop3FinanceDryNews take that count as num, so it is not fixed at three despite their names.
 * Most ids are primitive long, so passing a null Long throws NullPointerException on unboxing. The
 * exception is getNewsByCategoryId, whose userId is a boxed Long. getNewsListAboveGivenNewsId and
 * getNewsListBelowGivenNewsId take both a long categoryId and an int cid. read takes primitive
 * float and long, whereas ArticleService.read takes boxed Float and Long.
 */
public interface NkberNewsService {
	

	/**
	 * 选取房产文章作为软轮播
	 * @param num
	 * @return
	 */
	List<NkberNewsDTO> getTop3BuildingNewsForCarousel(int num);
	
	
	/**
	 * 获取指定栏目下给定新闻ID大小的新闻列表。
	 * @param catId
	 * @param newsId
	 * @param size
	 * @return
	 */
	List<NkberFetchNewsDTO> getNewsByCategoryId(int catId, Long userId, long platformId, Date curTime, long newsId, Integer size,List<Long> lastResultIds );

	/**
	 * 首页新闻列表
	 * @param catId
	 * @param userId
	 * @param platformId
	 * @param value 获取的总数
	 * @return
	 */
	List<NkberFetchNewsDTO> getTodayNewestNewsListByCategoryId(int catId, Long userId, long platformId, long value);

	/**
	 * 首页新闻列表
	 * @param catId
	 * @param newsId
	 * @param value
	 * @return
	 */
	List<NkberFetchNewsDTO> getNewestNewsListByCategoryId(int catId, long platformId, long newsId, long value);

	/**
	 * 获取指定新闻
	 * @param newsId
	 * @param userId
	 * @return
	 */
	NkberNewsDTO getNewsById(long newsId, long userId);

	/**
	 * 用户对应新闻状态
	 * @param userId
	 * @param newsId
	 * @return
	 */
	NkberEstimateDTO getEstimateByUserIdAndNewsId(long userId,long newsId);

	/**
	 * 新闻推荐
	 * @param newsId
	 * @param userId
	 * @param num
	 * @return
	 */
	List<NkberNewsDTO> recommendNews(long newsId, long userId, long num);

	/**
	 * 转发
	 * @param repost
	 * @param userId
	 * @return
	 */
	boolean share(NkberRepost repost, long userId);

	/**
	 * 点赞
	 * @param estimate
	 * @param userId
	 * @return
	 */
	boolean like(NkberEstimateDTO estimate,long userId);

	/**
	 * 浏览
	 * @param userId
	 * @param newsId
	 * @param platformId
	 * @return
	 */
	boolean view(long userId, long newsId, long platformId);

	/**
	 * 标记为已读
	 * @param userId
	 * @param newsId
	 * @param date
	 * @param progress
	 * @param duration
	 * @return
	 */
	boolean read(long userId, long newsId, Date date,float progress, long duration);

	/**
	 * 选取金融话题
	 * @param categoryId
	 * @param userId
	 * @param newsId
	 * @param num
	 * @return
	 */
	List<NkberNewsDTO> getTop3FinanceDryNews(long categoryId, long userId, long newsId, long num);

	/**
	 * 获取今日最新新闻
	 * @param categoryId
	 * @param userId
	 * @param newsId
	 * @param size
	 * @return
	 */
	List<NkberFetchNewsDTO> getTodayNewestNewsListByCategoryIdNew(int categoryId, long userId, long newsId, long size);

	/**
	 * 获取今日新闻
	 * @param catId
	 * @param platformId
	 * @param value
	 * @return
	 */
	List<NkberFetchNewsDTO> getTodayNewestNewsByCategoryId(int catId, long platformId, long value);


	/**
	 * 获取今日新闻总数
	 * @param categoryId
	 * @param userId
	 * @param newsId
	 * @return
	 */
	Long getTodayTotalNewsQuantity(int categoryId, long userId, long newsId);

	/**
	 * 获取非当天最新新闻
	 * @param categoryId
	 * @param userId
	 * @param newsId
	 * @param size
	 * @return
	 */
	List<NkberFetchNewsDTO> getNewestNewsListByCategoryIdNew(int categoryId, long userId, long newsId, long size);

	/**
	 * 下拉刷新：根据给定newsId,获取在它上面的新闻列表
	 * @param categoryId
	 * @param cid
	 * @param newsId
	 * @param userId
	 * @param size
	 * @return
	 */
	List<NkberFetchNewsDTO> getNewsListAboveGivenNewsId(long categoryId, int cid, long newsId, long userId, long size);

	/**
	 * 上拉加载更多
	 * @param userId
	 * @param cid
	 * @param newsId
	 * @param platformId
	 * @param value
	 * @return
	 */
	List<NkberFetchNewsDTO> getNewsListInRange(long userId, int cid, long newsId, long platformId, long value);

	/**
	 * 上拉加载更多：根据给定newsId,获取在它下面的新闻列表
	 * @param categoryId
	 * @param cid
	 * @param newsId
	 * @param userId
	 * @param size
	 * @return
	 */
	List<NkberFetchNewsDTO> getNewsListBelowGivenNewsId(long categoryId, int cid, long newsId, long userId, long size);

}
