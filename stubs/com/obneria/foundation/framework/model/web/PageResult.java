// Stand-in for the maker's own framework class, which no registry serves: only total and list.
package com.obneria.foundation.framework.model.web;

import lombok.AllArgsConstructor;
import lombok.Data;

import java.util.List;

@Data
@AllArgsConstructor
public class PageResult<T> {

	private long total;
	private List<T> list;
}
