/*
 * Holds one news entry as flat string and int fields, and moves it between four forms: a server
 * JSONObject read by fromJson, SQLite ContentValues written by toValues and read by fromValues, a
 * query Cursor read by fromCursor, and an outgoing JSONObject built by toJson. Fields that hold
 * JSON array text are parsed into string lists whenever they are set or loaded, so the text and
 * the list stay in step. Every reader and writer also passes the item to NewsExtension objects
 * chosen by ItemTypeResolver and kept in the extensions map, so extra types can add their own
 * fields. Static helpers create and upgrade per-scenario tables whose names start with
 * SCENARIO_PREFIX.
 */
package com.special.news.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.special.news.NewsStrings;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most fields start at a non-null default, either the empty string or 0. The eight parsed lists,
 * pendingText, scenarioName, content and the object-valued fields stay null until a setter or
 * loader fills them, so getAttachments, getLinks or getTags on a freshly built item can return
 * null.
 */
public class NewsItem implements Serializable {

    /**
     * Pinned so that Java serialization does not derive a new stream id whenever members are added
     * or removed.
     */
    private static final long serialVersionUID = 7981560250804078637L;
    /**
     * Prefix of every per-scenario table name: keyFor prepends it, and upgradeTable picks out
     * tables by it. Changing it would stop upgradeTable from matching tables created under the old
     * prefix.
     */
    public static final String SCENARIO_PREFIX = NewsStrings.get("");

    public static final String CONST_FIRST = NewsStrings.get("");
    public static final String CONST_SECOND = NewsStrings.get("");

    /**
     * String fields start empty, so toValues and toJson write an empty string rather than null for
     * any field nobody has set. fromValues and fromCursor can still store null if the stored
     * column is null.
     */
    private String title = "";
    private String author = "";
    private String summary = "";
    private String source = "";
    private String url = "";
    private String imageUrl = "";
    private String category = "";
    private String attachmentsJson = "";
    private String time = "";
    private String date = "";
    private String extra = "";
    private String count = "";
    private String imagesJson = "";
    private String linksJson = "";
    private String tagsJson = "";
    private String thumb = "";
    private String video = "";
    private String icon = "";
    private String cover = "";
    private String lang = "";
    private String region = "";
    private String badge = "";
    private String color = "";
    private String meta = "";
    private String footer = "";
    private String categoriesJson = "";
    private String note = "";
    private String labelsJson = "";
    private String keywordsJson = "";
    private String subtitle = "";

    /**
     * fromJson reads desc, extraText and brand but not headline, so headline keeps its value
     * unless a setter, fromValues or fromCursor sets it.
     */
    private String headline = "";
    private String desc = "";
    private String extraText = "";
    private String brand = "";

    /**
     * Among these numbers, fromJson reads only scale and viewType. ordinal, weight, score, rank,
     * quality and mode come only from setters, fromValues or fromCursor.
     */
    private int ordinal = 0;
    private int weight = 0;
    private int score = 0;

    private int rank = 0;
    private int quality = 0;
    private int mode = 0;
    private int scale = 0;
    private int viewType = 0;

    /**
     * fromJson reads every section field with optString, so each one becomes the empty string when
     * its key is absent. sectionId also serves as the item id through getItemId and setItemId.
     */
    private String sectionName = "";
    private String sectionId = "";
    private String sectionTitle = "";
    private String sectionUrl = "";
    private String sectionIcon = "";
    private String sectionColor = "";
    private String sectionNote = "";
    private String sectionBody = "";

    /**
     * Fallback label. fromJson passes a fixed NewsStrings value as the optString default, and
     * fromValues and fromCursor put the fixed default back in place of an empty stored label.
     */
    private String defaultLabel = NewsStrings.get("");

    private String rawExtra = "";

    private String reservedText = null;
    private String reservedValue = null;

    /**
     * pendingText and scenarioName start as null and are not read by fromJson. Only their setters,
     * fromValues and fromCursor fill them.
     */
    private String pendingText;
    private String scenarioName;
    private String content;
    private int position;

    /**
     * Appends the scenario's formatCode to SCENARIO_PREFIX. createTable and the three table-name
     * helpers all call this method, so they all yield the same name for a given scenario.
     */
    public static String keyFor(ONewsScenario scenario) {
        return SCENARIO_PREFIX + scenario.formatCode();
    }

    JSONObject json;

    ArrayList<NewsItem> childItems = null;

    /**
     * Parsed forms of the matching Json text fields, with extraItems parsed from extraText. The
     * setters, fromJson and fromCursor refresh each text and its list together. Assigning one
     * without the other leaves them out of step.
     */
    private ArrayList<String> attachments;
    private ArrayList<String> images;
    private ArrayList<String> links;
    private ArrayList<String> tags;
    private ArrayList<String> categories;
    private ArrayList<String> labels;
    private ArrayList<String> extraItems;
    private ArrayList<String> keywords;

    /**
     * fromJson reads this as text and toValues stores it as a long. It stays 0 when the key is
     * absent or empty.
     */
    private long timestamp;
    private int level;
    /**
     * When the flag is 1, fromJson turns the server's lifetime into an absolute expireTime. Any
     * other flag value forces expireTime to 0.
     */
    private int expireFlag;
    private long expireTime;

    /**
     * Extension objects keyed by their hashCode. The map is created on the first extension
     * attached, so null means the item has none. toValues and toJson check for null before
     * iterating.
     */
    private SparseArray<NewsExtension> extensions;
    private Object extraObject;



    public int getQuality() {
        return quality;
    }

    public void setJson(JSONObject json) {
        this.json = json;
    }

    /**
     * Stores the label as given. Unlike the loaders, it does not replace an empty label with the
     * fixed fallback.
     */
    public void setDefaultLabel(String label) {
        this.defaultLabel = label;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public void setSectionUrl(String sectionUrl) {
        this.sectionUrl = sectionUrl;
    }

    public void setSectionIcon(String sectionIcon) {
        this.sectionIcon = sectionIcon;
    }

    public void setSectionColor(String sectionColor) {
        this.sectionColor = sectionColor;
    }

    public void setSectionNote(String sectionNote) {
        this.sectionNote = sectionNote;
    }

    public void setSectionBody(String sectionBody) {
        this.sectionBody = sectionBody;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    /**
     * The chainable setters return this, so callers can write item.setRank(2).setScore(5). The
     * void setters further down cannot be chained this way.
     */
    public NewsItem setRank(int rank) {
        this.rank = rank;
        return this;
    }

    public int getRank() {
        return rank;
    }

    public NewsItem setScore(int score) {
        this.score = score;
        return this;
    }

    public int getScore() {
        return score;
    }

    public NewsItem setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    public NewsItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public NewsItem setAuthor(String author) {
        this.author = author;
        return this;
    }

    public String getAuthor() {
        return author;
    }

    public NewsItem setSummary(String summary) {
        this.summary = summary;
        return this;
    }

    public String getSummary() {
        return summary;
    }

    public NewsItem setSource(String source) {
        this.source = source;
        return this;
    }

    public String getSource() {
        return source;
    }

    public NewsItem setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public NewsItem setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public NewsItem setCategory(String category) {
        this.category = category;
        return this;
    }

    public String getCategory() {
        return category;
    }

    /**
     * Stores the raw JSON array text and reparses it at once. Null, empty or unparseable text
     * gives an empty list rather than null.
     */
    public NewsItem setAttachmentsJson(String attachmentsJson) {
        this.attachmentsJson = attachmentsJson;
        this.attachments = parseStringList(attachmentsJson);
        return this;
    }

    public String getAttachmentsJson() {
        return attachmentsJson;
    }

    /**
     * Returns the field itself, not a copy. A caller's edits change this item's list but not
     * attachmentsJson, and attachmentsJson is what toValues and toJson write.
     */
    public ArrayList<String> getAttachments() {
        return attachments;
    }

    public NewsItem setTime(String time) {
        this.time = time;
        return this;
    }

    public String getTime() {
        return time;
    }

    public NewsItem setDate(String date) {
        this.date = date;
        return this;
    }

    public String getDate() {
        return date;
    }

    public NewsItem setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public String getExtra() {
        return extra;
    }

    public NewsItem setCount(String count) {
        this.count = count;
        return this;
    }

    public String getCount() {
        return count;
    }

    public NewsItem setImagesJson(String imagesJson) {
        this.imagesJson = imagesJson;
        this.images = parseStringList(imagesJson);
        return this;
    }

    public String getImagesJson() {
        return imagesJson;
    }

    public NewsItem setLinksJson(String linksJson) {
        this.linksJson = linksJson;
        this.links = parseStringList(linksJson);
        return this;
    }

    public ArrayList<String> getLinks() {
        return links;
    }

    public NewsItem setTagsJson(String tagsJson) {
        this.tagsJson = tagsJson;
        this.tags = parseStringList(tagsJson);
        return this;
    }

    public String getTagsJson() {
        return tagsJson;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public NewsItem setThumb(String thumb) {
        this.thumb = thumb;
        return this;
    }

    public String getThumb() {
        return thumb;
    }

    public NewsItem setVideo(String video) {
        this.video = video;
        return this;
    }

    public NewsItem setIcon(String icon) {
        this.icon = icon;
        return this;
    }

    public String getIcon() {
        return icon;
    }

    public NewsItem setCover(String cover) {
        this.cover = cover;
        return this;
    }

    public NewsItem setLang(String lang) {
        this.lang = lang;
        return this;
    }

    public String getLang() {
        return lang;
    }

    public NewsItem setRegion(String region) {
        this.region = region;
        return this;
    }

    public String getRegion() {
        return region;
    }

    public NewsItem setBadge(String badge) {
        this.badge = badge;
        return this;
    }

    public NewsItem setColor(String color) {
        this.color = color;
        return this;
    }

    public NewsItem setMeta(String meta) {
        this.meta = meta;
        return this;
    }

    public String getMeta() {
        return meta;
    }

    public NewsItem setFooter(String footer) {
        this.footer = footer;
        return this;
    }

    public String getFooter() {
        return footer;
    }

    public NewsItem setCategoriesJson(String categoriesJson) {
        this.categoriesJson = categoriesJson;
        this.categories = parseStringList(categoriesJson);
        return this;
    }

    public String getCategoriesJson() {
        return categoriesJson;
    }

    public NewsItem setNote(String note) {
        this.note = note;
        return this;
    }

    public String getNote() {
        return note;
    }

    /**
     * These setters return void, so fromValues calls them as separate statements rather than in a
     * chain.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Sets only the flag. expireTime is not recomputed here as it is in fromJson, so a caller
     * changing expiry must set both values.
     */
    public void setExpireFlag(int flag) {
        expireFlag = flag;
    }

    public int getExpireFlag() {
        return expireFlag;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    /**
     * Keeps labelsJson and labels in step like the chainable list setters, but returns nothing.
     */
    public void setLabelsJson(String labelsJson) {
        this.labelsJson = labelsJson;
        this.labels = parseStringList(labelsJson);
    }

    public void setKeywordsJson(String keywordsJson) {
        this.keywordsJson = keywordsJson;
        this.keywords = parseStringList(keywordsJson);
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setOrdinal(int ordinal) {
        this.ordinal = ordinal;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getPendingText() {
        return pendingText;
    }

    public void setPendingText(String pendingText) {
        this.pendingText = pendingText;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * True only when mode is exactly 1. The default 0 and every other value give false.
     */
    public boolean isModeOne() {
        return mode == 1;
    }

    public NewsItem setScenarioName(String scenarioName) {
        this.scenarioName = scenarioName;
        return this;
    }

    public NewsItem setHeadline(String headline) {
        this.headline = headline;
        return this;
    }

    public String getHeadline() {
        return headline;
    }

    public NewsItem setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    /**
     * extraText is also treated as JSON array text. Its parsed items go to extraItems, and text
     * that is not an array leaves that list empty.
     */
    public NewsItem setExtraText(String extraText) {
        this.extraText = extraText;
        this.extraItems = parseStringList(extraText);
        return this;
    }

    public NewsItem setBrand(String brand) {
        this.brand = brand;
        return this;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Fills this item from a server object and returns it. Keys read with getString are required:
     * if one is missing, the JSONException jumps to the catch, fields after it keep their earlier
     * values, and the extension step is skipped, yet the partly filled item is still returned.
     * Keys read with optString or optInt fall back to an empty string or 0.
     */
    public NewsItem fromJson(JSONObject jsonObj) {
        try {
            title = jsonObj.getString(NewsStrings.get(""));
            author = jsonObj.getString(NewsStrings.get(""));
            summary = jsonObj.getString(NewsStrings.get(""));
            source = jsonObj.optString(NewsStrings.get(""));
            url = jsonObj.getString(NewsStrings.get(""));
            imageUrl = jsonObj.getString(NewsStrings.get(""));
            category = jsonObj.getString(NewsStrings.get(""));
            desc = jsonObj.optString(NewsStrings.get(""));
            // A missing array leaves both attachmentsJson and attachments unchanged, so an item
            // filled twice keeps its old values. A present array is stored both as text and as a
            // list.
            JSONArray attachmentsArray = jsonObj.optJSONArray(NewsStrings.get(""));
            if (attachmentsArray != null) {
                attachmentsJson = attachmentsArray.toString();
                attachments = toStringList(attachmentsArray);
            }
            time = jsonObj.optString(NewsStrings.get(""));
            date = jsonObj.optString(NewsStrings.get(""));
            extra = jsonObj.getString(NewsStrings.get(""));
            count = jsonObj.getString(NewsStrings.get(""));
            JSONArray imagesArray = jsonObj.optJSONArray(NewsStrings.get(""));
            if (imagesArray != null) {
                imagesJson = imagesArray.toString();
                images = toStringList(imagesArray);
            }
            JSONArray linksArray = jsonObj.optJSONArray(NewsStrings.get(""));
            if (linksArray != null) {
                linksJson = linksArray.toString();
                links = toStringList(linksArray);
            }
            JSONArray tagsArray = jsonObj.optJSONArray(NewsStrings.get(""));
            if (tagsArray != null) {
                tagsJson = tagsArray.toString();
                tags = toStringList(tagsArray);
            }
            thumb = jsonObj.optString(NewsStrings.get(""));
            video = jsonObj.optString(NewsStrings.get(""));
            icon = jsonObj.optString(NewsStrings.get(""));
            cover = jsonObj.optString(NewsStrings.get(""));
            lang = jsonObj.optString(NewsStrings.get(""));
            region = jsonObj.optString(NewsStrings.get(""));
            badge = jsonObj.optString(NewsStrings.get(""));
            color = jsonObj.optString(NewsStrings.get(""));
            meta = jsonObj.optString(NewsStrings.get(""));
            footer = jsonObj.optString(NewsStrings.get(""));
            // When the key is absent, optJSONArray returns null and String.valueOf turns it into
            // the text null. parseStringList then gives an empty list, while categoriesJson keeps
            // that text for toValues and toJson.
            categoriesJson = String.valueOf(jsonObj.optJSONArray(NewsStrings.get("")));
            this.categories = parseStringList(categoriesJson);
            note = jsonObj.optString(NewsStrings.get(""));
            // The timestamp arrives as text, and an empty value keeps the previous timestamp. Text
            // that is not a number makes Long.valueOf throw NumberFormatException, which none of
            // the catch clauses below handle, so it leaves the method.
            String ts = jsonObj.optString(NewsStrings.get(""));
            if (!TextUtils.isEmpty(ts)) {
                timestamp = Long.valueOf(ts);
            }
            level = jsonObj.optInt(NewsStrings.get(""));
            expireFlag = jsonObj.optInt(NewsStrings.get(""));
            // the server sends a relative lifetime in seconds; store it as an absolute epoch second
            if (expireFlag == 1) {
                // For example, a lifetime of 3600 read when the clock shows 1,000,000 seconds
                // stores 1,003,600. The millisecond clock is divided by 1000 so that both terms
                // are in seconds.
                expireTime = jsonObj.optLong(NewsStrings.get("")) + (System.currentTimeMillis() / 1000);
            } else {
                // Resetting to 0 means that an item filled again without the flag loses any
                // earlier expiry.
                expireTime = 0;
            }
            JSONArray labelsArray = jsonObj.optJSONArray(NewsStrings.get(""));
            if (labelsArray != null) {
                labelsJson = labelsArray.toString();
                labels = toStringList(labelsArray);
            }
            JSONArray keywordsArray = jsonObj.optJSONArray(NewsStrings.get(""));
            if (keywordsArray != null) {
                keywordsJson = keywordsArray.toString();
                // Keywords are reparsed from the stored text, while the other arrays go through
                // toStringList directly. For a well-formed array both give the same strings in the
                // same order.
                keywords = parseStringList(keywordsJson);
            }
            subtitle = jsonObj.optString(NewsStrings.get(""));
            // Read as plain text but parsed as an array. Text that is not a JSON array leaves
            // extraItems empty.
            extraText = jsonObj.optString(NewsStrings.get(""));
            extraItems = parseStringList(extraText);
            brand = jsonObj.optString(NewsStrings.get(""));
            scale = jsonObj.optInt(NewsStrings.get(""), 0);
            viewType = jsonObj.optInt(NewsStrings.get(""), 0);
            sectionName = jsonObj.optString(NewsStrings.get(""));
            sectionId = jsonObj.optString(NewsStrings.get(""));
            sectionTitle = jsonObj.optString(NewsStrings.get(""));
            sectionUrl = jsonObj.optString(NewsStrings.get(""));
            sectionIcon = jsonObj.optString(NewsStrings.get(""));
            sectionColor = jsonObj.optString(NewsStrings.get(""));
            sectionNote = jsonObj.optString(NewsStrings.get(""));
            sectionBody = jsonObj.optString(NewsStrings.get(""));
            // The second argument is used when the key is absent, so a missing key yields the
            // fixed NewsStrings fallback rather than the empty string.
            defaultLabel = jsonObj.optString(NewsStrings.get(""), NewsStrings.get(""));
            rawExtra = jsonObj.optString(NewsStrings.get(""));
            // let each registered extension type read its own fields
            int loopInt = 0;
            // loopInt starts at 0, so this block runs exactly once when the type registry has at
            // least one entry. When the registry is empty, extension lookup is skipped.
            if (loopInt < ItemTypeResolver.typeRegistry.size()) {
                // The resolver picks extension classes from the JSON. Each class is built with its
                // no-argument constructor, reads its own fields into this item, and is stored so
                // that toValues and toJson can later write it back.
                ArrayList<? extends Class> ext = ItemTypeResolver.resolveFromJson(jsonObj);
                if (ext != null && ext.size() > 0) {
                    for (Class extcls : ext) {
                        NewsExtension extObj = (NewsExtension) extcls.newInstance();
                        extObj.readJson(this, jsonObj);
                        if (extensions == null) {
                            extensions = new SparseArray<>();
                        }
                        // Keyed by hashCode, so a later extension whose hashCode equals an earlier
                        // key replaces that entry in the map.
                        extensions.put(extObj.hashCode(), extObj);
                    }
                }
                loopInt = loopInt + 1;
            }
        } catch (JSONException e) {
            // A JSON error is only printed. The method still returns this with whatever fields
            // were read before the failing key.
            e.printStackTrace();
        } catch (InstantiationException e) {
            // Unlike JSON errors, a failure to build an extension is rethrown unchecked and
            // reaches the caller.
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return this;
    }

    /**
     * Flattens every persisted field into ContentValues under fixed column keys. Only the JSON
     * text of each list is written, and fromValues and fromCursor reparse it. The json,
     * childItems, content and position fields are not stored.
     */
    public ContentValues toValues() {
        ContentValues values = new ContentValues();
        values.put(NewsStrings.get(""), title);
        values.put(NewsStrings.get(""), author);
        values.put(NewsStrings.get(""), summary);
        values.put(NewsStrings.get(""), source);
        values.put(NewsStrings.get(""), url);
        values.put(NewsStrings.get(""), imageUrl);
        values.put(NewsStrings.get(""), category);
        values.put(NewsStrings.get(""), attachmentsJson);
        values.put(NewsStrings.get(""), time);
        values.put(NewsStrings.get(""), date);
        values.put(NewsStrings.get(""), extra);
        values.put(NewsStrings.get(""), count);
        values.put(NewsStrings.get(""), imagesJson);
        values.put(NewsStrings.get(""), linksJson);
        values.put(NewsStrings.get(""), tagsJson);
        values.put(NewsStrings.get(""), thumb);
        values.put(NewsStrings.get(""), video);
        values.put(NewsStrings.get(""), icon);
        values.put(NewsStrings.get(""), cover);
        values.put(NewsStrings.get(""), lang);
        values.put(NewsStrings.get(""), region);
        values.put(NewsStrings.get(""), badge);
        values.put(NewsStrings.get(""), color);
        values.put(NewsStrings.get(""), meta);
        values.put(NewsStrings.get(""), footer);
        values.put(NewsStrings.get(""), categoriesJson);
        values.put(NewsStrings.get(""), note);
        // timestamp and expireTime go in as long and the int fields as Integer, which matches the
        // getAsLong and getAsInteger calls in fromValues.
        values.put(NewsStrings.get(""), timestamp);
        values.put(NewsStrings.get(""), level);
        values.put(NewsStrings.get(""), expireFlag);
        values.put(NewsStrings.get(""), expireTime);
        values.put(NewsStrings.get(""), labelsJson);
        values.put(NewsStrings.get(""), keywordsJson);
        values.put(NewsStrings.get(""), subtitle);
        values.put(NewsStrings.get(""), extraText);
        values.put(NewsStrings.get(""), brand);
        values.put(NewsStrings.get(""), viewType);
        values.put(NewsStrings.get(""), sectionName);
        values.put(NewsStrings.get(""), sectionId);
        values.put(NewsStrings.get(""), sectionTitle);
        values.put(NewsStrings.get(""), sectionUrl);
        values.put(NewsStrings.get(""), sectionIcon);
        values.put(NewsStrings.get(""), sectionColor);
        values.put(NewsStrings.get(""), sectionNote);
        values.put(NewsStrings.get(""), sectionBody);
        values.put(NewsStrings.get(""), ordinal);
        values.put(NewsStrings.get(""), weight);
        values.put(NewsStrings.get(""), score);
        values.put(NewsStrings.get(""), rank);
        values.put(NewsStrings.get(""), quality);
        values.put(NewsStrings.get(""), pendingText);
        values.put(NewsStrings.get(""), mode);
        values.put(NewsStrings.get(""), scenarioName);
        values.put(NewsStrings.get(""), headline);
        values.put(NewsStrings.get(""), desc);
        values.put(NewsStrings.get(""), scale);
        values.put(NewsStrings.get(""), defaultLabel);
        values.put(NewsStrings.get(""), rawExtra);
        // Extensions then add their own columns to the same values, in ascending order of their
        // hashCode keys because SparseArray keeps its keys sorted. A key written here overrides
        // any base column with the same name.
        if (extensions != null && extensions.size() > 0) {
            int i = 0;
            while (i < extensions.size()) {
                extensions.valueAt(i).writeValues(this, values);
                i++;
            }
        }
        return values;
    }

    /**
     * Rebuilds an item through the public setters, so each Json column is reparsed into its list.
     * Numeric columns are unboxed from getAsLong and getAsInteger, so a missing or null numeric
     * key throws NullPointerException. Callers must pass values that carry every key, such as
     * those built by toValues.
     */
    public static NewsItem fromValues(ContentValues values) {
        NewsItem item = new NewsItem();
        item.setTitle(values.getAsString(NewsStrings.get("")));
        item.setAuthor(values.getAsString(NewsStrings.get("")));
        item.setSummary(values.getAsString(NewsStrings.get("")));
        item.setSource(values.getAsString(NewsStrings.get("")));
        item.setUrl(values.getAsString(NewsStrings.get("")));
        item.setImageUrl(values.getAsString(NewsStrings.get("")));
        item.setCategory(values.getAsString(NewsStrings.get("")));
        item.setAttachmentsJson(values.getAsString(NewsStrings.get("")));
        item.setTime(values.getAsString(NewsStrings.get("")));
        item.setDate(values.getAsString(NewsStrings.get("")));
        item.setExtra(values.getAsString(NewsStrings.get("")));
        item.setCount(values.getAsString(NewsStrings.get("")));
        item.setImagesJson(values.getAsString(NewsStrings.get("")));
        item.setLinksJson(values.getAsString(NewsStrings.get("")));
        item.setTagsJson(values.getAsString(NewsStrings.get("")));
        item.setThumb(values.getAsString(NewsStrings.get("")));
        item.setVideo(values.getAsString(NewsStrings.get("")));
        item.setIcon(values.getAsString(NewsStrings.get("")));
        item.setCover(values.getAsString(NewsStrings.get("")));
        item.setLang(values.getAsString(NewsStrings.get("")));
        item.setRegion(values.getAsString(NewsStrings.get("")));
        item.setBadge(values.getAsString(NewsStrings.get("")));
        item.setColor(values.getAsString(NewsStrings.get("")));
        item.setMeta(values.getAsString(NewsStrings.get("")));
        item.setFooter(values.getAsString(NewsStrings.get("")));
        item.setCategoriesJson(values.getAsString(NewsStrings.get("")));
        item.setNote(values.getAsString(NewsStrings.get("")));
        item.setTimestamp(values.getAsLong(NewsStrings.get("")));
        item.setLevel(values.getAsInteger(NewsStrings.get("")));
        item.setExpireFlag(values.getAsInteger(NewsStrings.get("")));
        item.setExpireTime(values.getAsLong(NewsStrings.get("")));
        item.setLabelsJson(values.getAsString(NewsStrings.get("")));
        item.setKeywordsJson(values.getAsString(NewsStrings.get("")));
        item.setSubtitle(values.getAsString(NewsStrings.get("")));
        item.setDesc(values.getAsString(NewsStrings.get("")));
        item.setExtraText(values.getAsString(NewsStrings.get("")));
        item.setBrand(values.getAsString(NewsStrings.get("")));
        item.setViewType(values.getAsInteger(NewsStrings.get("")));
        item.setSectionName(values.getAsString(NewsStrings.get("")));
        item.setScale(values.getAsInteger(NewsStrings.get("")));
        item.setSectionId(values.getAsString(NewsStrings.get("")));
        item.setSectionTitle(values.getAsString(NewsStrings.get("")));
        item.setSectionUrl(values.getAsString(NewsStrings.get("")));
        item.setSectionIcon(values.getAsString(NewsStrings.get("")));
        item.setSectionColor(values.getAsString(NewsStrings.get("")));
        item.setSectionNote(values.getAsString(NewsStrings.get("")));
        item.setSectionBody(values.getAsString(NewsStrings.get("")));
        item.setOrdinal(values.getAsInteger(NewsStrings.get("")));
        item.setWeight(values.getAsInteger(NewsStrings.get("")));
        item.setScore(values.getAsInteger(NewsStrings.get("")));
        item.setRank(values.getAsInteger(NewsStrings.get("")));
        item.setQuality(values.getAsInteger(NewsStrings.get("")));
        item.setPendingText(values.getAsString(NewsStrings.get("")));
        item.setMode(values.getAsInteger(NewsStrings.get("")));
        item.setScenarioName(values.getAsString(NewsStrings.get("")));
        item.setHeadline(values.getAsString(NewsStrings.get("")));
        String defLabel = values.getAsString(NewsStrings.get(""));
        // An empty or missing stored label falls back to the fixed default, as in fromCursor.
        item.setDefaultLabel(TextUtils.isEmpty(defLabel) ? NewsStrings.get("") : defLabel);
        // rawExtra has no setter, so the field is assigned directly, which this static method can
        // do because it belongs to the same class.
        item.rawExtra = values.getAsString(NewsStrings.get(""));
        int loopInt = 0;
        // This runs once only when the registry is non-empty, as in fromJson. Here extensions are
        // chosen from the ContentValues, and construction errors are logged rather than rethrown.
        if (loopInt < ItemTypeResolver.typeRegistry.size()) {
            ArrayList<? extends Class> ext = ItemTypeResolver.resolveFromValues(values);
            if (ext != null && ext.size() > 0) {
                for (Class extcls : ext) {
                    NewsExtension extObj = null;
                    try {
                        extObj = (NewsExtension) extcls.newInstance();
                    } catch (InstantiationException e) {
                        Log.e(NewsStrings.get(""), Log.getStackTraceString(e));
                    } catch (IllegalAccessException e) {
                        Log.e(NewsStrings.get(""), Log.getStackTraceString(e));
                    }
                    // Each extension reads its own keys from the same values into the new item,
                    // and is then stored in that item's extensions map.
                    extObj.readValues(item, values);
                    if (item.extensions == null) {
                        item.extensions = new SparseArray<>();
                    }
                    item.extensions.put(extObj.hashCode(), extObj);
                }
            }
            loopInt = loopInt + 1;
        }
        return item;
    }

    /**
     * Fills this item from the cursor's current row and returns it, so the cursor must already be
     * on a row. getColumnIndexOrThrow throws IllegalArgumentException for any column the query did
     * not select, so the projection must include every column read here.
     */
    public NewsItem fromCursor(Cursor cursor) {
        title = cursor.getString(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        author = cursor.getString(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        summary = cursor.getString(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        source = cursor.getString(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        url = cursor.getString(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        imageUrl = cursor.getString(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        category = cursor.getString(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        attachmentsJson = cursor.getString(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        // Each JSON text column is reparsed right after it is read so that the list matches its
        // text. A null column gives an empty list.
        attachments = parseStringList(attachmentsJson);
        time = cursor.getString(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        date = cursor.getString(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        extra = cursor.getString(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        count = cursor.getString(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        imagesJson = cursor.getString(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        images = parseStringList(imagesJson);
        linksJson = cursor.getString(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        links = parseStringList(linksJson);
        tagsJson = cursor.getString(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        tags = parseStringList(tagsJson);
        thumb = cursor.getString(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        video = cursor.getString(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        icon = cursor.getString(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        cover = cursor.getString(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        lang = cursor.getString(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        region = cursor.getString(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        badge = cursor.getString(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        color = cursor.getString(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        meta = cursor.getString(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        footer = cursor.getString(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        categoriesJson = cursor.getString(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        this.categories = parseStringList(categoriesJson);
        note = cursor.getString(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        timestamp = cursor.getLong(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        level = cursor.getInt(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        expireFlag = cursor.getInt(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        expireTime = cursor.getLong(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        labelsJson = cursor.getString(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        this.labels = parseStringList(labelsJson);
        keywordsJson = cursor.getString(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        this.keywords = parseStringList(keywordsJson);
        subtitle = cursor.getString(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        desc = cursor.getString(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        extraText = cursor.getString(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        extraItems = parseStringList(extraText);
        brand = cursor.getString(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        viewType = cursor.getInt(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        ordinal = cursor.getInt(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        weight = cursor.getInt(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        score = cursor.getInt(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        rank = cursor.getInt(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        quality = cursor.getInt(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        pendingText = cursor.getString(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        mode = cursor.getInt(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        scenarioName = cursor.getString(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        headline = cursor.getString(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        scale = cursor.getInt(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        sectionName = cursor.getString(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        sectionId = cursor.getString(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        sectionTitle = cursor.getString(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        sectionUrl = cursor.getString(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        sectionIcon = cursor.getString(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        sectionColor = cursor.getString(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        sectionNote = cursor.getString(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        sectionBody = cursor.getString(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        // An empty or null stored label is replaced with the fixed default, as fromValues does.
        defaultLabel = cursor.getString(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        if (TextUtils.isEmpty(defaultLabel)) {
            defaultLabel = NewsStrings.get("");
        }
        rawExtra = cursor.getString(cursor.getColumnIndexOrThrow(NewsStrings.get("")));
        int loopInt = 0;
        // Extension lookup is given the cursor itself, so the resolver sees the same row. This
        // runs only when the registry is non-empty.
        if (loopInt < ItemTypeResolver.typeRegistry.size()) {
            ArrayList<? extends Class> ext = ItemTypeResolver.resolveFromCursor(cursor);
            if (ext != null && ext.size() > 0) {
                for (Class extcls : ext) {
                    NewsExtension extObj = null;
                    try {
                        extObj = (NewsExtension) extcls.newInstance();
                    } catch (InstantiationException e) {
                        Log.e(NewsStrings.get(""), Log.getStackTraceString(e));
                    } catch (IllegalAccessException e) {
                        Log.e(NewsStrings.get(""), Log.getStackTraceString(e));
                    }
                    // Each extension reads its columns from the current row, so the cursor must
                    // not move between reading the base fields and this step.
                    extObj.readCursor(this, cursor);
                    if (extensions == null) {
                        extensions = new SparseArray<>();
                    }
                    extensions.put(extObj.hashCode(), extObj);
                }
            }
            loopInt = loopInt + 1;
        }
        return this;
    }

    /**
     * Creates one scenario's table in two steps. execSql runs a statement built from the scenario
     * key, then execFormatSql runs a second statement formatted from the same key twice and a
     * fixed fragment. Each helper catches and prints its own errors, so a failure in the first
     * statement does not stop the second.
     */
    public static void createTable(SQLiteDatabase db, ONewsScenario scenario) {
        try {
            execSql(keyFor(scenario), db);
            execFormatSql(db, keyFor(scenario), keyFor(scenario), NewsStrings.get(""));
        } catch (SQLiteFullException e) {
            Log.e(NewsStrings.get(""), Log.getStackTraceString(e));
        }
    }

    /**
     * Fills a fixed format template with the two names and the SQL fragment, in that order, then
     * runs the result. Any exception, including a format mismatch, is printed and swallowed, so
     * callers get no sign of failure.
     */
    private static void execFormatSql(SQLiteDatabase db, String tableName, String tabName, String sql) {
        try {
            db.execSQL(String.format(NewsStrings.get(""), tableName, tabName, sql));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs a fixed query and collects the text in column 1 of each row, leaving out two fixed
     * names; upgradeTable treats the results as table names. With no rows, isAfterLast is already
     * true after moveToFirst, so an empty list comes back. The finally block closes the cursor
     * even if reading a row throws.
     */
    private static List<String> listColumns(SQLiteDatabase db) {
        List<String> list = new ArrayList();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(NewsStrings.get(""), null);
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                // Column index 1 is fixed, so the query must keep the name in its second column.
                String name = cursor.getString(1);
                if (!name.equals(NewsStrings.get(""))) {
                    if (!name.equals(NewsStrings.get(""))) {
                        list.add(name);
                    }
                }
            }
            return list;
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }
    }

    /**
     * Builds one SQL statement by joining the scenario key with a long run of fixed NewsStrings
     * fragments, then executes it. An SQLException is printed and not rethrown, so createTable
     * goes on to its second statement.
     */
    private static void execSql(String name, SQLiteDatabase db) {
        String sql = NewsStrings.get("") + name + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("") + NewsStrings.get("");
        try {
            db.execSQL(sql);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * For each name from listColumns that starts with SCENARIO_PREFIX, runs a fixed statement
     * prefix followed by that name, so every per-scenario table named through keyFor is handled.
     * Errors from execSQL are not caught here, unlike in the create helpers, and reach the caller.
     */
    public static void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        List<String> tables = listColumns(db);
        for (String table : tables) {
            if (table.startsWith(SCENARIO_PREFIX)) {
                db.execSQL(NewsStrings.get("") + table);
            }
        }
    }

    /**
     * Builds the outgoing object from the same fields as toValues. The JSON array fields are
     * written as their stored strings, not as nested arrays, so a reader must parse them again the
     * way parseStringList does.
     */
    public JSONObject toJson() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(NewsStrings.get(""), title);
            jsonObj.put(NewsStrings.get(""), author);
            jsonObj.put(NewsStrings.get(""), summary);
            jsonObj.put(NewsStrings.get(""), source);
            jsonObj.put(NewsStrings.get(""), url);
            jsonObj.put(NewsStrings.get(""), imageUrl);
            jsonObj.put(NewsStrings.get(""), category);
            jsonObj.put(NewsStrings.get(""), attachmentsJson);
            jsonObj.put(NewsStrings.get(""), time);
            jsonObj.put(NewsStrings.get(""), date);
            jsonObj.put(NewsStrings.get(""), extra);
            jsonObj.put(NewsStrings.get(""), count);
            jsonObj.put(NewsStrings.get(""), imagesJson);
            jsonObj.put(NewsStrings.get(""), linksJson);
            jsonObj.put(NewsStrings.get(""), tagsJson);
            jsonObj.put(NewsStrings.get(""), thumb);
            jsonObj.put(NewsStrings.get(""), video);
            jsonObj.put(NewsStrings.get(""), icon);
            jsonObj.put(NewsStrings.get(""), cover);
            jsonObj.put(NewsStrings.get(""), lang);
            jsonObj.put(NewsStrings.get(""), region);
            jsonObj.put(NewsStrings.get(""), badge);
            jsonObj.put(NewsStrings.get(""), color);
            jsonObj.put(NewsStrings.get(""), meta);
            jsonObj.put(NewsStrings.get(""), footer);
            jsonObj.put(NewsStrings.get(""), categoriesJson);
            jsonObj.put(NewsStrings.get(""), note);
            jsonObj.put(NewsStrings.get(""), ordinal);
            jsonObj.put(NewsStrings.get(""), weight);
            jsonObj.put(NewsStrings.get(""), rank);
            jsonObj.put(NewsStrings.get(""), score);
            jsonObj.put(NewsStrings.get(""), quality);
            jsonObj.put(NewsStrings.get(""), weight);
            jsonObj.put(NewsStrings.get(""), timestamp);
            jsonObj.put(NewsStrings.get(""), mode);
            jsonObj.put(NewsStrings.get(""), level);
            jsonObj.put(NewsStrings.get(""), expireFlag);
            jsonObj.put(NewsStrings.get(""), expireTime);
            jsonObj.put(NewsStrings.get(""), labelsJson);
            jsonObj.put(NewsStrings.get(""), keywordsJson);
            jsonObj.put(NewsStrings.get(""), scenarioName);
            jsonObj.put(NewsStrings.get(""), subtitle);
            jsonObj.put(NewsStrings.get(""), headline);
            jsonObj.put(NewsStrings.get(""), desc);
            jsonObj.put(NewsStrings.get(""), extraText);
            jsonObj.put(NewsStrings.get(""), brand);
            jsonObj.put(NewsStrings.get(""), scale);
            jsonObj.put(NewsStrings.get(""), viewType);
            jsonObj.put(NewsStrings.get(""), sectionName);
            jsonObj.put(NewsStrings.get(""), sectionId);
            jsonObj.put(NewsStrings.get(""), sectionTitle);
            jsonObj.put(NewsStrings.get(""), sectionUrl);
            jsonObj.put(NewsStrings.get(""), sectionIcon);
            jsonObj.put(NewsStrings.get(""), sectionColor);
            jsonObj.put(NewsStrings.get(""), sectionNote);
            jsonObj.put(NewsStrings.get(""), sectionBody);
            jsonObj.put(NewsStrings.get(""), defaultLabel);
            jsonObj.put(NewsStrings.get(""), rawExtra);
            // Extensions add or override keys last, in ascending hashCode order, after all base
            // fields are in place.
            if (extensions != null && extensions.size() > 0) {
                for (int idx = 0; idx < extensions.size(); idx++) {
                    extensions.valueAt(idx).writeJson(this, jsonObj);
                }
            }
        } catch (JSONException e) {
            // A JSONException is printed and the object built so far is returned, so callers
            // always get a non-null result.
            e.printStackTrace();
        }
        return jsonObj;
    }

    /**
     * Uses the full JSON form, so logging an item or joining it into a string serializes every
     * field and every extension.
     */
    @Override
    public String toString() {
        return toJson().toString();
    }

    /**
     * Any non-zero def returns the full JSON text. For 0 the fixed template gets quality as its
     * first argument and title as its second.
     */
    public String format(int def) {
        StringBuilder builder = new StringBuilder();
        if (def != 0) {
            return toString();
        }
        return builder.append(String.format(NewsStrings.get(""), quality, title)).toString();
    }

    /**
     * Copies a JSON array into a new list of strings. A null or empty array gives an empty list,
     * never null, and a JSONException partway through keeps the elements already added.
     */
    public static ArrayList<String> toStringList(JSONArray arr) {
        ArrayList<String> result = new ArrayList();
        if (arr == null) {
            return result;
        }
        try {
            if (arr.length() == 0) {
                return result;
            }
            int total = arr.length();
            for (int i = 0; i < total; i++) {
                result.add(arr.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Parses JSON array text into a new list, for example the text of a three-string array gives
     * those three strings in order. Null or empty text, text equal to a fixed sentinel, and text
     * that fails to parse all give an empty list, so callers never get null.
     */
    public static ArrayList<String> parseStringList(String json) {
        ArrayList<String> items = new ArrayList();
        if (!TextUtils.isEmpty(json)) {
            if (!NewsStrings.get("").equals(json)) {
                try {
                    JSONArray arr = new JSONArray(json);
                    if (arr.length() == 0) {
                        return items;
                    }
                    int total = arr.length();
                    for (int i = 0; i < total; i++) {
                        items.add(arr.getString(i));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return items;
    }

    public Object getExtraObject() {
        return extraObject;
    }

    /**
     * tableName, getTableName and tableNameFor are interchangeable: each returns keyFor(scenario).
     */
    public static String tableName(ONewsScenario scenario) {
        return keyFor(scenario);
    }

    public static String getTableName(ONewsScenario scenario) {
        return keyFor(scenario);
    }

    public static String tableNameFor(ONewsScenario scenario) {
        return keyFor(scenario);
    }

    /**
     * The key is the url, so two items with the same url have the same key.
     */
    public String getKey() {
        return url;
    }

    /**
     * The item id lives in sectionId, so setItemId and setSectionId overwrite each other, and
     * fromJson fills it like the other section fields.
     */
    public String getItemId() {
        return sectionId;
    }

    public NewsItem setItemId(String itemId) {
        this.sectionId = itemId;
        return this;
    }

    /**
     * Writes the time field, so this method and setTime overwrite each other.
     */
    public NewsItem setUpdateTime(String updateTime) {
        this.time = updateTime;
        return this;
    }

    /**
     * getSeq, getIndex and getSeq's setters all share the ordinal field. setSeq, setIndex and
     * setOrdinal overwrite one another, and toValues, fromValues and fromCursor persist the value
     * as ordinal.
     */
    public int getSeq() {
        return ordinal;
    }

    public void setSeq(int seq) {
        this.ordinal = seq;
    }

    public int getIndex() {
        return ordinal;
    }

    public void setIndex(int index) {
        this.ordinal = index;
    }

    /**
     * Returns scenarioName, which setScenarioName, fromValues and fromCursor fill but fromJson
     * does not.
     */
    public String getScenarioId() {
        return scenarioName;
    }

    public int getPosition() {
        return position;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the raw tags JSON text, the same value as getTagsJson. getTags gives the parsed
     * list.
     */
    public String getTag() {
        return tagsJson;
    }

    /**
     * Returns the raw images JSON text, the same value as getImagesJson.
     */
    public String getImageUrls() {
        return imagesJson;
    }

    public String getThumbUrls() {
        return thumb;
    }

    public String getCoverUrl() {
        return cover;
    }

    /**
     * Returns defaultLabel, which the loaders replace with the fixed fallback when the stored
     * value is empty.
     */
    public String getLabel() {
        return defaultLabel;
    }
}
