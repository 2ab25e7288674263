/*
 * Checks the static helpers through worked examples: batch splitting, turning email lists into the
 * user names the push request carries, date parsing and differences, and reading files as images
 * or Base64.
 */
package com.allevel.ruixin.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void splitToBatch() {
        // Five items in batches of 2 give 2, 2 and 1, each batch rejoined with the same delimiter.
        assertEquals(Arrays.asList("a;b", "c;d", "e"), BatchUtils.splitToBatch("a;b;c;d;e", ";", 2));
        assertEquals(Collections.singletonList("a,b"), BatchUtils.splitToBatch("a,b", ";", 2));
        // An empty string gives no batches at all, not one empty batch.
        assertTrue(BatchUtils.splitToBatch("", ";", 2).isEmpty());
    }

    @Test
    public void emailsToJID() {
        assertEquals("alice,bob____partner.example,carol",
                UserUtils.emailsToJID("alice@allevel.com.cn,bob@partner.example,carol"));
        // A null list gives an empty string, not an exception.
        assertEquals("", UserUtils.emailsToJID(null));
    }

    @Test
    public void parseDateAndDiff() {
        Date begin = TimeUtils.parseDate("2018-05-02 16:00:00");
        Date end = TimeUtils.parseDate("2018-05-02 16:05:20");
        // The two times are 5 minutes 20 seconds apart. 'm' gives the whole minutes, 5, 'S' gives
        // 320 seconds, and an unknown unit such as 'week' falls back to milliseconds, 320000.
        assertEquals(5, TimeUtils.diff(begin, end, "m"));
        assertEquals(320, TimeUtils.diff(begin, end, "S"));
        assertEquals(320000, TimeUtils.diff(begin, end, "week"));
        // A null date counts as time zero, so a null end gives minus the begin time in
        // milliseconds, and two nulls give 0.
        assertEquals(-begin.getTime(), TimeUtils.diff(begin, null, "ms"));
        assertEquals(0, TimeUtils.diff(null, null, "d"));
        // Text in another layout, here with slashes, gives null rather than throwing.
        assertNull(TimeUtils.parseDate("2018/05/02"));
    }

    @Test
    public void imageAndBinaryString() throws Exception {
        File png = tmp.newFile("cover.png");
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        File text = tmp.newFile("note.txt");
        Files.write(text.toPath(), "not an image".getBytes("UTF-8"));

        assertTrue(FileUtils.isImage(png.getPath()));
        assertFalse(FileUtils.isImage(text.getPath()));
        assertEquals(Base64.getEncoder().encodeToString(Files.readAllBytes(png.toPath())),
                new FileUtils(png.getPath()).toBinaryString());
        // A missing file makes toBinaryString throw IOException.
        assertThrows(IOException.class, () -> new FileUtils(tmp.getRoot() + "/missing.png").toBinaryString());
    }
}
