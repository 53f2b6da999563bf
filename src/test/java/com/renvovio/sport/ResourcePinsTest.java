package com.renvovio.sport;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The code holds about 500 resource ids as numbers (layouts, strings, colours, view ids...).
 * Each one is pinned in values/public*.xml; a pin that aapt moved or gave another type would
 * send the code to the wrong resource.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcePinsTest {

    @Test
    public void everyPinnedIdIsTheResourceOfItsTypeAndName() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        Pattern pin = Pattern.compile("<public type=\"(\\w+)\" name=\"(\\w+)\" id=\"0x([0-9a-f]+)\"");
        int checked = 0;
        for (String file : new String[] {"public.xml", "public_res.xml", "res_other_build.xml"}) {
            Matcher m = pin.matcher(new String(Files.readAllBytes(Paths.get("src/main/res/values", file)), "UTF-8"));
            while (m.find()) {
                int id = (int) Long.parseLong(m.group(3), 16);
                assertEquals(m.group(3), m.group(1), res.getResourceTypeName(id));
                assertEquals(m.group(3), m.group(2), res.getResourceEntryName(id));
                checked++;
            }
        }
        assertEquals(true, checked > 400);
        // MainActivity binds its five tab titles from array 2130903046, one per tab fragment
        assertEquals(5, res.getStringArray(2130903046).length);
    }
}
