/*
 * Wraps a news item returned in a feed list, plus whether it was read today.
 */
package com.obneria.article.library.service.dto.nkber;

import lombok.Data;

import java.io.Serializable;

@Data
public class NkberFetchNewsDTO implements Serializable {

    private static final long serialVersionUID = -2669458848675273718L;

    private NkberNewsDTO news;

    /**
     * Stays false unless the producer sets it.
     */
    private boolean todayRead= false;


}
