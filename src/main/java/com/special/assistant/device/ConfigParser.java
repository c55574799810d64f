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
    private EntryTable cache;
    private String configJson;
    private Context context;
    JsonParser parser;

    public ConfigParser(Context context2) {
        this.context = context2;
        this.parser = new JsonParser();
    }

    public boolean loadConfig() {
        String readConfigString = readConfigString();
        if (TextUtils.isEmpty(readConfigString)) {
            AssistantLog.info(logTag, StringResolver.resolve(""));
            return false;
        }
        try {
            this.parser.parse(readConfigString);
            this.configJson = readConfigString;
            this.cache = new EntryTable();
            AssistantLog.debug(logTag, StringResolver.resolve(""));
            return true;
        } catch (JsonSyntaxException e) {
            AssistantLog.info(logTag, StringResolver.resolve(""));
            return false;
        } catch (JsonParseException e2) {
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
            JsonArray asJsonArray = new JsonParser().parse(DataStrings.encodedData).getAsJsonObject().get(groupsKey).getAsJsonArray();
            parseGroupArray(asJsonArray);
            JsonArray asJsonArray2 = this.parser.parse(this.configJson).getAsJsonObject().get(groupsKey).getAsJsonArray();
            parseGroupArray(asJsonArray2);
            return true;
        } catch (JsonSyntaxException e) {
            AssistantLog.info(logTag, StringResolver.resolve(""));
            return false;
        }
    }

    private void parseGroupArray(JsonArray jsonArray) {
        for (int i = 0; i < jsonArray.size(); i++) {
            int asInt = jsonArray.get(i).getAsJsonObject().get(levelKey).getAsInt();
            JsonArray asJsonArray = jsonArray.get(i).getAsJsonObject().get(itemsKey).getAsJsonArray();
            List<Item> arrayList = new ArrayList<>();
            for (int i2 = 0; i2 < asJsonArray.size(); i2++) {
                String asString = asJsonArray.get(i2).getAsJsonObject().get(labelKey).getAsString();
                arrayList.add(new Item(asInt, asString, asJsonArray.get(i2).getAsJsonObject().get(extraKey).getAsString()));
            }
            this.cache.getItemsByType().put(asInt, arrayList);
        }
    }

    public boolean loadItems() {
        if (!isConfigReady()) {
            AssistantLog.info(logTag, StringResolver.resolve(""));
            return false;
        }
        try {
            JsonArray asJsonArray = this.parser.parse(this.configJson).getAsJsonObject().get(rulesKey).getAsJsonArray();
            for (int i = 0; i < asJsonArray.size(); i++) {
                int asInt = asJsonArray.get(i).getAsJsonObject().get(idKey).getAsInt();
                String asString = asJsonArray.get(i).getAsJsonObject().get(nameKey).getAsString();
                this.cache.addRecord(asInt, asString, asJsonArray.get(i).getAsJsonObject().get(valueKey).getAsString());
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
            JsonArray asJsonArray = this.parser.parse(this.configJson).getAsJsonObject().get(ruleSetKey).getAsJsonArray();
            for (int i = 0; i < asJsonArray.size(); i++) {
                int asInt = asJsonArray.get(i).getAsJsonObject().get(codeKey).getAsInt();
                String asString = asJsonArray.get(i).getAsJsonObject().get(titleKey).getAsString();
                this.cache.addExtendedRecord(asInt, asString, asJsonArray.get(i).getAsJsonObject().get(subtitleKey).getAsString(), asJsonArray.get(i).getAsJsonObject().get(valueKey).getAsString());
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
