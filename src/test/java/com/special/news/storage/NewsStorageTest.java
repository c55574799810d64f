/*
 * Checks the news content provider, database helper, item store and repository under Robolectric
 * for one fixed scenario. The provider starts from the manifest with the package as its authority.
 * Its operations and the writable database come back null or -1, and repository reads come back
 * empty. The batch tests check how saveBatch numbers items, that updateBatch skips failed
 * responses, and that insertBatch stamps each item with the parent id and time.
 */
package com.special.news.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.special.news.feed.LoadOptions;
import com.special.news.model.NewsItem;
import com.special.news.model.NewsResponse;
import com.special.news.model.ONewsScenario;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewsStorageTest {
    private final ONewsScenario scenario = ONewsScenario.fromBytes((byte) 1, (byte) 2, (byte) 3);

    /**
     * Builds a response for the test scenario that parses as successful, then appends the given
     * number of blank items.
     */
    private NewsResponse successfulResponse(int itemCount) {
        NewsResponse response = new NewsResponse();
        response.setScenario(scenario);
        // the status key is hidden, so the record reads it from the empty key
        response.parse("{\"\":0}");
        for (int i = 0; i < itemCount; i++) {
            response.getItems().add(new NewsItem());
        }
        return response;
    }

    @Test
    public void providerStartsFromTheManifestWithThePackageAsAuthority() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Querying the authority makes Robolectric bring up the provider, which sets the static
        // authority and URI checked below.
        resolver.query(Uri.parse("content://com.special.home"), null, null, null, null);
        assertEquals("com.special.home", ONewsProvider.authority);
        // The stored URI is the bare authority, with no content scheme.
        assertEquals(Uri.parse("com.special.home"), ONewsProvider.contentUri);
    }

    @Test
    public void providerOperationsEndAtTheDatabaseWhoseNameIsHidden() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = Uri.parse("content://com.special.home");
        assertNull(NewsDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase());
        assertNull(resolver.query(uri, null, null, null, null));
        assertNull(resolver.insert(uri, new ContentValues()));
        assertEquals(-1, resolver.update(uri, new ContentValues(), null, null));
        assertEquals(-1, resolver.delete(uri, null, null));
        assertEquals(-1, resolver.bulkInsert(uri, new ContentValues[]{new NewsItem().toValues()}));
    }

    @Test
    public void upsertAllCountsTheSavedItemsFromZero() {
        // the item table's name is hidden, so no insert succeeds and no item counts
        SQLiteDatabase db = SQLiteDatabase.create(null);
        assertEquals(0, ScenarioItemStore.upsertAll(db, scenario, Arrays.asList(new NewsItem(), new NewsItem())));
        db.close();
    }

    @Test
    public void repositoryReadsGiveEmptyResultsAsTheScenarioUrisHaveNoScheme() {
        assertEquals("", scenario.buildUri(RuntimeEnvironment.getApplication()).getScheme());
        assertFalse(NewsRepository.getInstance().getRecord(scenario).isSuccess());
        assertTrue(NewsRepository.getInstance().getItems(scenario).isEmpty());
    }

    @Test
    public void saveBatchNumbersItemsBeforeTheStoredOnesOnRefreshAndAfterThemOtherwise() {
        NewsResponse refresh = successfulResponse(2);
        LoadOptions refreshOptions = new LoadOptions(scenario);
        refreshOptions.setRefresh(true);
        // On refresh the new items are numbered below the stored ones, counting up to -1, so two
        // items take -2 and -1 and the call returns 0.
        assertEquals(0, NewsRepository.getInstance().saveBatch(refresh, refreshOptions));
        assertEquals(-2, refresh.getItems().get(0).getIndex());
        assertEquals(-1, refresh.getItems().get(1).getIndex());

        NewsResponse more = successfulResponse(2);
        NewsRepository.getInstance().saveBatch(more, new LoadOptions(scenario));
        // Otherwise numbering continues after the stored items from 1; with none stored, two items
        // take 1 and 2.
        assertEquals(1, more.getItems().get(0).getIndex());
        assertEquals(2, more.getItems().get(1).getIndex());
    }

    @Test
    public void updateBatchSkipsFailedResponsesAndCountsTheUpdatedRows() {
        NewsResponse failed = new NewsResponse();
        failed.getItems().add(new NewsItem());
        // A response that never parsed has an unsuccessful record, so none of its items are
        // updated.
        assertEquals(0, NewsRepository.getInstance().updateBatch(failed));
        // the host's resolver answers one row for each update of a uri that no provider serves
        assertEquals(2, NewsRepository.getInstance().updateBatch(successfulResponse(2)));
    }

    @Test
    public void insertBatchTagsEachItemWithTheParentIdAndTime() {
        NewsResponse response = successfulResponse(2);
        // The parent id and time are passed as strings and are set unchanged on every item.
        NewsRepository.getInstance().insertBatch(response, "parent", "42");
        List<NewsItem> items = response.getItems();
        for (NewsItem item : items) {
            assertEquals("parent", item.getItemId());
            assertEquals("42", item.getTime());
        }
    }
}
