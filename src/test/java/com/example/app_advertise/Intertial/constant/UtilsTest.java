/*
 * Checks that Utils.urlValidator accepts a well-formed URL with a query string, and rejects null,
 * the empty string and a URL that contains a space.
 */
package com.example.app_advertise.Intertial.constant;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UtilsTest {

    @Test
    public void urlValidatorAcceptsWellFormedUrlsOnly() {
        assertTrue(Utils.urlValidator("https://example.com/best/list.php?key=a&id=1"));
        assertFalse(Utils.urlValidator(null));
        assertFalse(Utils.urlValidator(""));
        assertFalse(Utils.urlValidator("https://example.com/a b"));
    }
}
