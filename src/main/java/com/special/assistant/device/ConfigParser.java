/*
 * Turns the assistant configuration JSON from CloudConfig into an EntryTable cache. loadConfig
 * must succeed first: it checks that the text parses, stores it and replaces the cache with an
 * empty EntryTable. loadDefaultConfig, loadItems and loadRuleSet each re-parse the stored text and
 * add grouped items, rules or rule-set records to that cache. Each of them returns false without
 * touching the cache when no text is stored. getCache hands the table to callers, creating an
 * empty one if none exists yet.
 */
package com.special.assistant.device;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.special.assistant.StringResolver;
import com.special.assistant.config.CloudConfig;
import com.special.assistant.data.DataStrings;
import com.special.assistant.data.EntryTable;
import com.special.assistant.data.Item;

import java.util.ArrayList;
import java.util.List;

public class ConfigParser {
    /**
     * JSON member names, resolved once when the class initializes; the loaders look fields up by
     * these.
     */
    private static final String logTag = StringResolver.resolve("");
    private static final String levelKey = StringResolver.resolve("");
    private static final String groupsKey = StringResolver.resolve("");
    private static final String itemsKey = StringResolver.resolve("");
    private static final String rulesKey = StringResolver.resolve("");
    private static final String ruleSetKey = StringResolver.resolve("");
    private static final String idKey = StringResolver.resolve("");
    private static final String nameKey = StringResolver.resolve("");
    private static final String valueKey = StringResolver.resolve("");
    private static final String codeKey = StringResolver.resolve("");
    private static final String titleKey = StringResolver.resolve("");
    private static final String subtitleKey = StringResolver.resolve("");
    private static final String hintKey = StringResolver.resolve("");
    private static final String labelKey = StringResolver.resolve("");
    private static final String extraKey = StringResolver.resolve("");
    /**
     * Null until loadConfig succeeds or getCache is called. configJson is only set together with a
     * new cache, so the loaders always find the cache non-null once isConfigReady passes.
     */
    private EntryTable cache;
    private String configJson;
    private Context context;
    JsonParser parser;

    public ConfigParser(Context context) {
        this.context = context;
        this.parser = new JsonParser();
    }

    /**
     * A successful parse only proves the text is valid JSON; its structure is checked later by the
     * loaders. On failure the previous configJson and cache are kept. In Gson, JsonSyntaxException
     * is a subclass of JsonParseException, so it has to be caught first.
     */
    public boolean loadConfig() {
        String json = readConfigString();
        if (TextUtils.isEmpty(json)) {
            AssistantLog.info(logTag, StringResolver.resolve(""));
            return false;
        }
        try {
            this.parser.parse(json);
            this.configJson = json;
            this.cache = new EntryTable();
            AssistantLog.debug(logTag, StringResolver.resolve(""));
            return true;
        } catch (JsonSyntaxException e) {
            AssistantLog.info(logTag, StringResolver.resolve(""));
            return false;
        } catch (JsonParseException e) {
            AssistantLog.info(logTag, StringResolver.resolve(""));
            return false;
        }
    }

    private String readConfigString() {
        return CloudConfig.getAssistantConfigJson();
    }

    public boolean loadDefaultConfig() {
        if (!isConfigReady()) {
            AssistantLog.info(logTag, StringResolver.resolve(""));
            return false;
        }
        try {
            // Defaults from DataStrings are parsed before the cloud groups, and both go through
            // parseGroupArray, so for a level present in both the cloud list is put last. A
            // missing key or a non-array value throws an exception other than JsonSyntaxException,
            // which reaches the caller.
            JsonArray defaultGroups = new JsonParser().parse(DataStrings.encodedData).getAsJsonObject().get(groupsKey).getAsJsonArray();
            parseGroupArray(defaultGroups);
            JsonArray groups = this.parser.parse(this.configJson).getAsJsonObject().get(groupsKey).getAsJsonArray();
            parseGroupArray(groups);
            return true;
        } catch (JsonSyntaxException e) {
            AssistantLog.info(logTag, StringResolver.resolve(""));
            return false;
        }
    }

    /**
     * Each group needs an integer level and an items array. Every item becomes an Item carrying
     * the group's level, its label string and its extra string, and the whole list is put under
     * that level.
     */
    private void parseGroupArray(JsonArray jsonArray) {
        for (int i = 0; i < jsonArray.size(); i++) {
            int level = jsonArray.get(i).getAsJsonObject().get(levelKey).getAsInt();
            JsonArray items = jsonArray.get(i).getAsJsonObject().get(itemsKey).getAsJsonArray();
            List<Item> levelItems = new ArrayList<>();
            for (int j = 0; j < items.size(); j++) {
                String mainGreeting = items.get(j).getAsJsonObject().get(labelKey).getAsString();
                levelItems.add(new Item(level, mainGreeting, items.get(j).getAsJsonObject().get(extraKey).getAsString()));
            }
            this.cache.getItemsByType().put(level, levelItems);
        }
    }

    public boolean loadItems() {
        if (!isConfigReady()) {
            AssistantLog.info(logTag, StringResolver.resolve(""));
            return false;
        }
        try {
            // Each rules entry needs id, name and value fields. Records are added one at a time,
            // so an exception partway through leaves the earlier entries in the cache.
            JsonArray rules = this.parser.parse(this.configJson).getAsJsonObject().get(rulesKey).getAsJsonArray();
            for (int i = 0; i < rules.size(); i++) {
                int id = rules.get(i).getAsJsonObject().get(idKey).getAsInt();
                String name = rules.get(i).getAsJsonObject().get(nameKey).getAsString();
                this.cache.addRecord(id, name, rules.get(i).getAsJsonObject().get(valueKey).getAsString());
            }
            return true;
        } catch (JsonSyntaxException e) {
            AssistantLog.info(logTag, StringResolver.resolve(""));
            return false;
        }
    }

    public boolean loadRuleSet() {
        if (!isConfigReady()) {
            AssistantLog.info(logTag, StringResolver.resolve(""));
            return false;
        }
        try {
            // Same pattern as loadItems, applied to the rule-set array, with code, title, subtitle
            // and value passed to addExtendedRecord.
            JsonArray ruleSet = this.parser.parse(this.configJson).getAsJsonObject().get(ruleSetKey).getAsJsonArray();
            for (int i = 0; i < ruleSet.size(); i++) {
                int code = ruleSet.get(i).getAsJsonObject().get(codeKey).getAsInt();
                String title = ruleSet.get(i).getAsJsonObject().get(titleKey).getAsString();
                this.cache.addExtendedRecord(code, title, ruleSet.get(i).getAsJsonObject().get(subtitleKey).getAsString(), ruleSet.get(i).getAsJsonObject().get(valueKey).getAsString());
            }
            return true;
        } catch (JsonSyntaxException e) {
            AssistantLog.info(logTag, StringResolver.resolve(""));
            return false;
        }
    }

    public EntryTable getCache() {
        if (this.cache == null) {
            this.cache = new EntryTable();
        }
        return this.cache;
    }

    /**
     * Ready means a parser exists and loadConfig has stored non-empty text; each branch that fails
     * logs its own reason.
     */
    private boolean isConfigReady() {
        if (this.parser == null) {
            AssistantLog.info(logTag, StringResolver.resolve(""));
            return false;
        } else if (!TextUtils.isEmpty(this.configJson)) {
            return true;
        } else {
            AssistantLog.info(logTag, StringResolver.resolve(""));
            return false;
        }
    }
}
