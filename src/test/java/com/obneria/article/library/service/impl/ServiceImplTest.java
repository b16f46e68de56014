/*
 * Runs the three JDBC services against an embedded H2 database seeded by schema.sql and data.sql.
 * setUp builds a uniquely named database before every test, so rows written in one test never
 * reach another. The assertions depend on seeded ids, categories, platforms and visibility, for
 * example articles 3 and 4 being hidden from the article service.
 */
package com.obneria.article.library.service.impl;

import com.obneria.article.library.service.dto.ListArticleDTO;
import com.obneria.article.library.service.dto.nkber.NkberEstimateDTO;
import com.obneria.article.library.service.dto.nkber.NkberFetchNewsDTO;
import com.obneria.article.library.service.dto.nkber.NkberNewsDTO;
import com.obneria.article.library.service.dto.nkber.NkberRepost;
import com.obneria.article.library.service.param.ArticleSearchParam;
import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.datasource.embedded.EmbeddedDatabaseBuilder;
import org.springframework.jdbc.datasource.embedded.EmbeddedDatabaseType;

import javax.sql.DataSource;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.*;

public class ServiceImplTest {

	/**
	 * One timestamp shared by every write in a test, so today-based queries see these rows as
	 * today's.
	 */
	private final Date now = new Date();
	private DataSource dataSource;
	private ArticleServiceImpl articleService;
	private NkberNewsServiceImpl newsService;

	@Before
	public void setUp() {
		// generateUniqueName gives each test its own fresh database.
		dataSource = new EmbeddedDatabaseBuilder().setType(EmbeddedDatabaseType.H2).generateUniqueName(true).addScripts("schema.sql", "data.sql").build();
		articleService = new ArticleServiceImpl(dataSource);
		newsService = new NkberNewsServiceImpl(dataSource);
	}

	/**
	 * Pulls ids out of any of the three result types so order can be compared against List.of.
	 */
	private static List<Long> ids(List<?> list) {
		return list.stream().map(o -> o instanceof NkberFetchNewsDTO fetched ? fetched.getNews().getId()
				: o instanceof NkberNewsDTO news ? news.getId() : ((ListArticleDTO) o).getId()).toList();
	}

	@Test
	public void categoriesByParent() {
		var categoryService = new CategoryServiceImpl(dataSource);
		// Category 1 has children 2 and 3 in id order; 3 has none.
		assertEquals(List.of(2, 3), categoryService.getCategoriesByParentId(1).stream().map(c -> c.getId()).toList());
		assertTrue(categoryService.getCategoriesByParentId(3).isEmpty());
	}

	@Test
	public void searchAndGetVisibleArticles() {
		ArticleSearchParam param = new ArticleSearchParam();
		param.setKeyword("股市");
		param.setCategoryId(2);
		// Two articles match, and page 2 of size 1 means offset 1, the older one, article 1.
		param.setPage(2);
		param.setSize(1);
		var page = articleService.searchArticles(param);
		assertEquals(List.of(1L), ids(page.getList()));
		assertEquals(2, page.getTotal());
		// The userId argument is ignored by get.
		assertEquals("c1", articleService.get(1L, 5L).getContent());
		// Articles outside VISIBLE read as null.
		assertNull(articleService.get(3L));
		assertNull(articleService.get(4L));
	}

	@Test
	public void recordActionsAndUserArticle() {
		// User 5 views, likes, collects and forwards, while user 6 reads and dislikes, so user 5's
		// flags must not pick up user 6's rows.
		assertTrue(articleService.view(5L, 1L, now) && articleService.like(5L, 1L, now) && articleService.collect(5L, 1L, now)
				&& articleService.forward(5L, 1L, now) && articleService.read(6L, 1L, now, 0.5f, 30L) && articleService.disLike(6L, 1L, now));
		// Actions on hidden articles 3 and 4 insert nothing and return false.
		assertFalse(articleService.view(5L, 3L, now) || articleService.disLike(5L, 4L, now));
		var userArticle = articleService.getUserArticle(5L, 1L);
		assertTrue(userArticle.isHasViewed() && userArticle.isHasLiked() && userArticle.isHasCollected() && userArticle.isHasForwarded());
		// Read and dislike belong to user 6, and the view of article 3 was never stored.
		assertFalse(userArticle.isHasRead() || userArticle.isHasDisliked() || articleService.getUserArticle(5L, 3L).isHasViewed());
	}

	@Test
	public void recommendAndCollectedArticles() {
		// Article 7 is excluded, and 2 and 1 from its category come newest first.
		assertEquals(List.of(2L, 1L), ids(articleService.recommendArticles(5L, 7L, 10).getList()));
		articleService.collect(5L, 1L, now);
		// User 6's collect must not appear in user 5's list or total.
		articleService.collect(6L, 7L, now);
		var page = articleService.getCollectedArticles(5L, 1);
		assertEquals(List.of(1L), ids(page.getList()));
		assertEquals(1, page.getTotal());
	}

	@Test
	public void newsFeeds() {
		// Cursor 7 and excluded id 2 leave only 1 in category 2 on platform 1.
		assertEquals(List.of(1L), ids(newsService.getNewsByCategoryId(2, 5L, 1, now, 7, 10, List.of(2L))));
		assertEquals(List.of(7L), ids(newsService.getTodayNewestNewsListByCategoryId(2, 5L, 1, 10)));
		// Limit 1 below 7 keeps the highest lower id, 2.
		assertEquals(List.of(2L), ids(newsService.getNewestNewsListByCategoryId(2, 1, 7, 1)));
		// Platform 2 shows only article 1 today in category 2.
		assertEquals(List.of(1L), ids(newsService.getTodayNewestNewsByCategoryId(2, 2, 10)));
		assertEquals(List.of(5L), ids(newsService.getTodayNewestNewsListByCategoryIdNew(3, 5, 6, 10)));
		// Cursor 0 is unbounded, so both of today's category 3 items count.
		assertEquals(2, (long) newsService.getTodayTotalNewsQuantity(3, 5, 0));
		assertEquals(List.of(2L, 1L), ids(newsService.getNewestNewsListByCategoryIdNew(2, 5, 0, 10)));
		// Rows above 1 come highest id first: 7, then 2.
		assertEquals(List.of(7L, 2L), ids(newsService.getNewsListAboveGivenNewsId(2, 0, 1, 5, 10)));
		assertEquals(List.of(2L, 1L), ids(newsService.getNewsListBelowGivenNewsId(2, 0, 7, 5, 10)));
		// cid 2 on platform 2 with no cursor leaves only 1.
		assertEquals(List.of(1L), ids(newsService.getNewsListInRange(5, 2, 0, 2, 10)));
	}

	@Test
	public void estimateAndShareNews() {
		NkberEstimateDTO estimate = new NkberEstimateDTO();
		estimate.setArticleId(1L);
		// A dislike at now and a like dated at the epoch each raise one counter, and the later
		// dislike is the latest estimate.
		estimate.setEstimateType((byte) 2);
		estimate.setEstimateTime(now);
		assertTrue(newsService.like(estimate, 5));
		estimate.setEstimateType((byte) 1);
		estimate.setEstimateTime(new Date(0));
		assertTrue(newsService.like(estimate, 5));
		NkberRepost repost = new NkberRepost();
		repost.setArticleId(1L);
		assertTrue(newsService.share(repost, 5));
		NkberNewsDTO news = newsService.getNewsById(1, 5);
		assertEquals(List.of(1L, 1L, 1L), List.of(news.getLikeTotal(), news.getDislikeTotal(), news.getRepostTotal()));
		// The latest estimate is the dislike, type 2.
		assertEquals(2, (byte) newsService.getEstimateByUserIdAndNewsId(5, 1).getEstimateType());
		estimate.setArticleId(4L);
		repost.setArticleId(4L);
		// Article 4 is not shown on the default platform, so neither counter moves and nothing is
		// inserted.
		assertFalse(newsService.like(estimate, 5) || newsService.share(repost, 5) || newsService.getNewsById(4, 5) != null);
	}

	@Test
	public void viewAndReadNews() {
		// view counts on platform 2; read checks visibility on the default platform.
		assertTrue(newsService.view(5, 1, 2) && newsService.read(5, 7, now, 0.5f, 30));
		// Article 2 is not shown on platform 2 and article 4 not on the default platform.
		assertFalse(newsService.view(5, 2, 2) || newsService.read(5, 4, now, 0.5f, 30));
		// The single view lifts article 1's view_total on platform 2 to 1.
		assertEquals(1, (long) newsService.getTodayNewestNewsByCategoryId(2, 2, 10).get(0).getNews().getViewTotal());
		// User 5 read article 7 today; user 6 did not.
		assertTrue(newsService.getTodayNewestNewsListByCategoryId(2, 5L, 1, 10).get(0).isTodayRead());
		assertFalse(newsService.getTodayNewestNewsListByCategoryId(2, 6L, 1, 10).get(0).isTodayRead());
	}

	@Test
	public void recommendAndMostViewedNews() {
		// Same category as 1, highest id first, with 1 excluded.
		assertEquals(List.of(7L, 2L), ids(newsService.recommendNews(1, 5, 10)));
		// Ranked by view_total; asking for 3 still returns two items.
		assertEquals(List.of(6L, 5L), ids(newsService.getTop3BuildingNewsForCarousel(3)));
		// With 2 excluded, 1 ranks above 7 by views.
		assertEquals(List.of(1L, 7L), ids(newsService.getTop3FinanceDryNews(2, 5, 2, 3)));
	}
}
