/*
 * Checks that extractVideoIdFromUrl pulls the id from watch links (with v first or after another
 * parameter), youtu.be short links and embed paths followed by a query, and gives null for a
 * non-YouTube link and for null.
 */
package com.selnorel.Custom;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class YouTubeHelperTest {
    private final YouTubeHelper helper = new YouTubeHelper();

    @Test
    public void findsTheIdInEachLinkFormAndNoneElsewhere() {
        assertEquals("Qx7Lm2Pa9Zc", helper.extractVideoIdFromUrl("https://www.youtube.com/watch?v=Qx7Lm2Pa9Zc&t=30s"));
        assertEquals("Tr6Ng9Bf2Uk", helper.extractVideoIdFromUrl("https://m.youtube.com/watch?feature=share&v=Tr6Ng9Bf2Uk"));
        assertEquals("Hb3Kt8Wn1Rd", helper.extractVideoIdFromUrl("https://youtu.be/Hb3Kt8Wn1Rd"));
        assertEquals("Mv5Yp0Cs4Te", helper.extractVideoIdFromUrl("https://www.youtube.com/embed/Mv5Yp0Cs4Te?autoplay=1"));
        assertNull(helper.extractVideoIdFromUrl("https://vimeo.com/123456789"));
        assertNull(helper.extractVideoIdFromUrl(null));
    }
}
