INSERT INTO category (id, parent_id, name) VALUES (2, 1, '金融'), (3, 1, '房产');
INSERT INTO article (id, category_id, title, content, published, approved, publish_time) VALUES
	(1, 2, '股市1', 'c1', TRUE, TRUE, DATEADD(DAY, -2, CURRENT_DATE)), (2, 2, '基金', 'c2', TRUE, TRUE, DATEADD(DAY, -1, CURRENT_DATE)),
	(3, 2, '股市3', 'c3', TRUE, FALSE, NULL), (4, 2, '股市4', 'c4', FALSE, TRUE, NULL),
	(5, 3, '房价', 'c5', TRUE, TRUE, NULL), (6, 3, '楼市', 'c6', TRUE, TRUE, NULL), (7, 2, '股市7', 'c7', TRUE, TRUE, CURRENT_DATE);
INSERT INTO platform_news (platform_id, news_id, publish_time, unshelved, view_total) VALUES
	(1, 1, DATEADD(DAY, -2, CURRENT_DATE), FALSE, 5), (1, 2, DATEADD(DAY, -1, CURRENT_DATE), FALSE, 9),
	(1, 5, CURRENT_DATE, FALSE, 3), (1, 6, CURRENT_DATE, FALSE, 8), (1, 7, CURRENT_DATE, FALSE, 1),
	(2, 1, CURRENT_DATE, FALSE, 0), (2, 2, CURRENT_DATE, TRUE, 0);
