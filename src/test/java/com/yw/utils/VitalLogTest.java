/*
 * Checks VitalLog's file log under data/local/tmp/ywlog/vital. Raw lines are always appended.
 * Level lines always go to the Android log under the VitalLog tag, but reach the file only while
 * persist.sys.ywlog.vital is yes. Once a file passes 1 MiB, logging begins anew at a periodic size
 * check.
 */
package com.yw.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VitalLogTest {
    /**
     * The path is relative, so it resolves against the test's working directory, and files left
     * from earlier runs are listed too.
     */
    private static final File DIR = new File("data/local/tmp/ywlog/vital");

    /** The file that VitalLog writes now: the names are time stamps, so the newest is the last. */
    private static File currentFile() {
        File[] files = DIR.listFiles();
        // listFiles gives no set order, so sorting by name is what puts the newest time stamp
        // last.
        Arrays.sort(files);
        return files[files.length - 1];
    }

    private static String lastLine() throws Exception {
        List<String> lines = Files.readAllLines(currentFile().toPath());
        return lines.get(lines.size() - 1);
    }

    @Test
    public void writeLogToFileAppendsTheLine() throws Exception {
        VitalLog.writeLogToFile("raw line 1");
        VitalLog.writeLogToFile("raw line 2");
        List<String> lines = Files.readAllLines(currentFile().toPath());
        assertEquals("raw line 1", lines.get(lines.size() - 2));
        assertEquals("raw line 2", lines.get(lines.size() - 1));
    }

    @Test
    public void levelLinesReachTheFileOnlyWhenThePropertySaysYes() throws Exception {
        ShadowSystemProperties.override("persist.sys.ywlog.vital", "yes");
        VitalLog.i("Door", "opened");
        assertTrue(lastLine(), lastLine().endsWith("  I/Door: opened"));
        // The Android log gets the tag and message joined by two spaces, under the fixed VitalLog
        // tag.
        assertEquals("Door  opened", ShadowLog.getLogsForTag("VitalLog").get(0).msg);

        VitalLog.e("Door", "jammed", new IllegalStateException("stuck"));
        String file = new String(Files.readAllBytes(currentFile().toPath()));
        // The throwable's text is expected on the line after the message.
        assertTrue(file.contains("E/Door: jammed\njava.lang.IllegalStateException: stuck"));

        ShadowSystemProperties.override("persist.sys.ywlog.vital", null);
        VitalLog.w("Door", "closed");
        assertFalse(lastLine().contains("closed"));
        // All three calls reached the Android log, whatever the property said.
        assertEquals(3, ShadowLog.getLogsForTag("VitalLog").size());
    }

    @Test
    public void aFileOverTheSizeIsLeftAfterMaxCountLines() throws Exception {
        char[] chars = new char[6000];
        Arrays.fill(chars, 'x');
        String big = new String(chars);
        File previous = null;
        long previousSize = 0;
        // 6,000-byte lines pass 1 MiB within 175 lines; the check comes every 200 lines.
        for (int i = 0; i < 600; i++) {
            VitalLog.writeLogToFile(big);
            File current = currentFile();
            // A shorter current file means the same file was emptied; a different current file
            // means a new one was begun.
            if (current.length() < previousSize || !current.equals(previous) && previous != null) {
                assertTrue(previousSize > 1024 * 1024);
                // After the restart, the file holds only the line just written plus its newline.
                assertEquals(big.length() + 1, current.length());
                if (!current.equals(previous)) {
                    // A file left behind keeps everything written to it so far.
                    assertEquals(previousSize, previous.length());
                }
                return;
            }
            previous = current;
            previousSize = current.length();
        }
        fail("the log file was never begun anew");
    }
}
