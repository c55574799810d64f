/*
 * Checks the news model classes. Responses, configs and records keep data only on a zero status or
 * code, and items turn a relative lifetime into epoch seconds. Records survive a round trip
 * through content values, and scenario ids split into type, subtype and version bytes. The last
 * tests cover a scenario's parcel form and the mask match on a tag's last digit.
 */
package com.special.news.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.special.news.mask.BitMask;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Every JSON key is hidden, so the documents below carry their values under the empty key.
@RunWith(RobolectricTestRunner.class)
public class NewsModelTest {

    @Test
    public void responseIsParsedOnlyWhenTheRecordStatusIsZero() {
        NewsResponse ok = new NewsResponse();
        // A zero status marks the record successful, and with no items in the document the item
        // list comes back empty.
        ok.parse("{\"\":0}");
        assertTrue(ok.getRecord().isSuccess());
        assertTrue(ok.getItems().isEmpty());

        NewsResponse failed = new NewsResponse();
        failed.parse("{\"\":1}");
        assertFalse(failed.getRecord().isSuccess());
        failed.parse("not json");
        assertFalse(failed.getRecord().isSuccess());
    }

    @Test
    public void configTakesItsDataOnlyWhenTheCodeIsZero() {
        NewsConfig config = new NewsConfig();
        // Page size, max count and quality are each expected to read 7 from the nested data
        // object.
        config.parse("{\"\":{\"\":7}}");
        assertEquals(7, config.getPageSize());
        assertEquals(7, config.getMaxCount());
        assertEquals(7, config.getQuality());

        NewsConfig refused = new NewsConfig();
        refused.parse("{\"\":3}");
        // A non-zero code leaves the data unread, so the page size keeps its default of 500.
        assertEquals(500, refused.getPageSize());
    }

    @Test
    public void parsedItemTakesItsTitleFromASuccessfulRecord() {
        ParsedItem item = new ParsedItem();
        item.parse("{\"\":0}");
        assertEquals("0", item.getTitle());
    }

    @Test
    public void itemExpiryIsARelativeLifetimeStoredAsEpochSeconds() throws Exception {
        NewsItem item = new NewsItem().fromJson(new JSONObject("{\"\":\"1\"}"));
        long now = System.currentTimeMillis() / 1000;
        assertEquals("1", item.getTitle());
        assertEquals("1", item.getKey());
        // Expiry is now plus the lifetime in seconds, so a lifetime of 1 read at second now gives
        // now + 1. One second of slack covers a clock tick between the read and the check.
        assertTrue(Math.abs(item.getExpireTime() - (now + 1)) <= 1);

        NewsItem lasting = new NewsItem().fromJson(new JSONObject("{\"\":\"5\"}"));
        assertEquals(0, lasting.getExpireTime());
    }

    @Test
    public void recordExpiresAfterItsPriorityInSeconds() {
        NewsRecord record = new NewsRecord();
        // A new record that was never given a lifetime counts as expired.
        assertTrue(record.isExpired());
        record.setPriority(60).updateExpireTime();
        assertTrue(record.checkFresh());
        // The record's expire time is in milliseconds, since it is compared with
        // currentTimeMillis, and a priority of 60 places it about one minute ahead.
        assertTrue(record.getExpireTime() > System.currentTimeMillis());
    }

    @Test
    public void recordKeepsItsExpiryThroughContentValues() {
        NewsRecord record = new NewsRecord().setExtraJson("5");
        record.setScenario(ONewsScenario.fromBytes((byte) 1, (byte) 1, (byte) 1));
        // every column name is hidden, so each column reads back the last value written: the extra JSON
        NewsRecord copy = NewsRecord.fromContentValues(record.toContentValues());
        assertEquals(5, copy.getExpireTime());
    }

    @Test
    public void itemJsonIsWrittenToTheEndWithPlainMetaAndEmptyExtra() throws Exception {
        NewsItem item = new NewsItem().setColor("color").setMeta("plain");
        item.setDefaultLabel("label");
        // the raw extra, empty by default, is the last field written under the shared empty key
        assertEquals("", item.toJson().getString(""));
    }

    @Test
    public void scenarioIdsKeepTypeSubtypeAndVersionBytes() {
        ONewsScenario scenario = ONewsScenario.fromBytes((byte) 7, (byte) 6, (byte) 5);
        assertEquals(7, scenario.getType());
        assertEquals(6, scenario.getSubtype());
        assertEquals(5, scenario.getVersion());
        // asTypeFour sets both type and subtype to 4 and keeps the version, while asTypeFive sets
        // the type to 5.
        ONewsScenario four = scenario.asTypeFour();
        assertEquals(4, four.getType());
        assertEquals(4, four.getSubtype());
        assertEquals(5, four.getVersion());
        assertEquals(5, scenario.asTypeFive().getType());
        // The hex string is read lowest byte first: 0x01 is the type, 0x02 the subtype and 0x03
        // the version.
        ONewsScenario parsed = ONewsScenario.fromString("0x00030201");
        assertEquals(1, parsed.getType());
        assertEquals(2, parsed.getSubtype());
        assertEquals(3, parsed.getVersion());
        assertEquals(1, ONewsScenario.fromValue((byte) 9).getType());
        assertEquals(9, ONewsScenario.fromValue((byte) 9).getVersion());
        assertEquals(-1, ONewsScenario.defaultScenario().getVersion());
    }

    @Test
    public void parcelRoundTripEndsAtTheHiddenValueFormat() {
        Parcel parcel = Parcel.obtain();
        ONewsScenario.fromBytes((byte) 1, (byte) 1, (byte) 1).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // the value is written through a hidden format, which leaves an empty string to parse
        assertThrows(NumberFormatException.class, () -> ONewsScenario.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }

    @Test
    public void maskMatchesTheTagsLastDigitAndGivesTheDefaultValue() {
        // Tag ab3 ends in 3, binary 11, so mask 1 shares a bit with it and matches, while mask 4
        // shares none and does not match. A tag of only one character is expected not to match.
        assertTrue(NewsUtils.matchesMask("ab3", new BitMask(1, "x")));
        assertFalse(NewsUtils.matchesMask("ab3", new BitMask(4, "x")));
        assertFalse(NewsUtils.matchesMask("3", new BitMask(1, "x")));
        BitMask mask = new BitMask(1, "default");
        assertSame("default", new ONewsScenario().resolveValue(mask));
    }
}
