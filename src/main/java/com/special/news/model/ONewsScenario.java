/*
 * Packs a tracking scenario into a four-byte big-endian ByteBuffer, holding reserved, version,
 * subtype and type in that order, and passes it between components as one integer. Factories write
 * the bytes by index, or parseValue decodes an integer string into them; the accessors and format
 * methods read the same buffer back. The integer goes as a query parameter on Uris whose authority
 * is the app package name, which is cached in a static field after the first lookup. Across
 * Parcels it travels as a formatted string followed by rawValue.
 */
package com.special.news.model;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.special.news.NewsStrings;
import com.special.news.mask.BitMask;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * 埋点场景，4个字节依次为：保留位、version、subtype、type
 */

public class ONewsScenario implements Parcelable {

    /**
     * 场景
     */
    public static final String KEY_SCENARIO = NewsStrings.decode("");
    /**
     * 第一参数
     */
    public static final String KEY_ARG1 = NewsStrings.decode("");
    /**
     * 第二参数
     */
    public static final String KEY_ARG2 = NewsStrings.decode("");
    /**
     * 第三参数
     */
    public static final String KEY_ARG3 = NewsStrings.decode("");
    /**
     * 第四参数
     */
    public static final String KEY_ARG4 = NewsStrings.decode("");
    /**
     * 扩展参数
     */
    public static final String KEY_EXTRA = NewsStrings.decode("");

    /**
     * Set only when rebuilt from a Parcel; while it is null, resolveValue falls back to the
     * BitMask.
     */
    String rawValue;

    /**
     * ByteBuffer is big-endian by default, so index 0 is the most significant byte: type 3,
     * subtype 0 and version -1 pack to 0x00FF0003.
     */
    ByteBuffer buffer = ByteBuffer.allocate(4);
    /**
     * Static, so one lookup serves every instance in the process.
     */
    private static String cachedPackageName;

    public String formatValue() {
        // The read-only view starts at this buffer's position without moving it, so repeated calls
        // read the same int.
        return String.format(NewsStrings.decode(""), buffer.asReadOnlyBuffer().getInt());
    }

    /**
     * Index 3 is the least significant byte of the packed int.
     */
    public byte getType() {
        return buffer.get(3);
    }

    public byte getSubtype() {
        return buffer.get(2);
    }

    public byte getVersion() {
        return buffer.get(1);
    }

    @Override
    public String toString() {
        return String.format(NewsStrings.decode(""), formatValue(), NewsStrings.decode(""));
    }

    public String formatWith(String format) {
        return String.format(format, buffer.asReadOnlyBuffer().getInt());
    }

    public String formatCode() {
        return String.format(NewsStrings.decode(""), buffer.asReadOnlyBuffer().getInt());
    }


    /**
     * Absolute puts leave position 0 and limit 4, so the buffer can be read at once without a
     * flip.
     */
    public static ONewsScenario fromBytes(byte type, byte subtype, byte version) {
        ONewsScenario scenario = new ONewsScenario();

        // 第0位暂时属于保留位，必须为0
        scenario.buffer.put(0, (byte) 0);
        // 第1位存储version信息
        scenario.buffer.put(1, version);
        // 第2位存储subtype信息
        scenario.buffer.put(2, subtype);
        // 第3位存储type信息
        scenario.buffer.put(3, type);

        return scenario;
    }


    /**
     * Fixes type and subtype to 1 and stores the argument as version; for example fromValue(-1)
     * packs to 0x00FF0101.
     */
    public static ONewsScenario fromValue(byte value) {
        ONewsScenario oNewsScenario = ONewsScenario.fromBytes(
                (byte) 1,
                (byte) 1,
                value);
        if (oNewsScenario == null) {
            throw new NullPointerException(NewsStrings.decode(""));
        }
        return oNewsScenario;
    }

    public static ONewsScenario fromString(String rawValue) {
        ONewsScenario oNewsScenario = new ONewsScenario();
        oNewsScenario.parseValue(rawValue);
        return oNewsScenario;
    }

    public void parseValue(String rawValue) {
        // Integer.decode accepts decimal, 0x or # hex, and leading-zero octal, and throws
        // NumberFormatException on anything else.
        Integer integer = Integer.decode(rawValue);
        // Relative putInt moves the position to 4, which is why the flip follows; without it the
        // view that formatValue reads would start at 4 and getInt would underflow.
        buffer.putInt(integer);
        // 让buffer准备好读
        ((Buffer) buffer).flip();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: the Parcel constructor reads the scenario string first and parses it,
        // then reads rawValue.
        dest.writeString(formatValue());
        dest.writeString(rawValue);
    }

    public static final Creator<ONewsScenario> CREATOR = new Creator<ONewsScenario>() {

        @Override
        public ONewsScenario createFromParcel(Parcel source) {
            return new ONewsScenario(source);
        }

        @Override
        public ONewsScenario[] newArray(int size) {
            return new ONewsScenario[size];
        }
    };

    /**
     * The first string goes to parseValue, so it must be something Integer.decode accepts.
     */
    private ONewsScenario(Parcel source) {
        String rawValue = source.readString();
        parseValue(rawValue);
        this.rawValue = source.readString();
    }

    public ONewsScenario() {

    }

    public Uri buildUri(Context context) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(NewsStrings.decode(""));
        builder.path(NewsStrings.decode(""));
        builder.authority(resolvePackageName(context));
        builder.appendQueryParameter(KEY_SCENARIO, formatValue());
        return builder.build();
    }

    /**
     * 取应用包名作为Uri的authority，首次获取后缓存
     */
    private String resolvePackageName(Context context) {
        // Only the first lookup needs a Context; once a name is cached, later calls may pass null
        // and still get it.
        if (TextUtils.isEmpty(cachedPackageName)) {
            if (context == null) {
                throw new NullPointerException(NewsStrings.decode(""));
            }
            cachedPackageName = context.getPackageName();
        }
        return cachedPackageName;
    }


    public Uri buildPathUri(Context context) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(NewsStrings.decode(""));
        builder.path(NewsStrings.decode(""));
        builder.authority(resolvePackageName(context));
        builder.appendQueryParameter(KEY_SCENARIO, formatValue());
        return builder.build();
    }


    public Uri buildRootUri(Context context) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(NewsStrings.decode(""));
        builder.path(NewsStrings.decode(""));
        builder.authority(resolvePackageName(context));
        builder.appendQueryParameter(KEY_SCENARIO, formatValue());
        return builder.build();
    }

    /**
     * The arguments are appended in order after the scenario, and extra goes under KEY_ARG4.
     */
    public Uri buildFullUri(Context context, String arg1, String arg2, String arg3, String extra) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(NewsStrings.decode(""));
        builder.path(NewsStrings.decode(""));
        builder.authority(resolvePackageName(context));
        builder.appendQueryParameter(KEY_SCENARIO, formatValue());
        builder.appendQueryParameter(KEY_ARG1, arg1);
        builder.appendQueryParameter(KEY_ARG2, arg2);
        builder.appendQueryParameter(KEY_ARG3, arg3);
        builder.appendQueryParameter(KEY_ARG4, extra);
        return builder.build();
    }

    public Uri buildAuthorityFirstUri(Context context) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(NewsStrings.decode(""));
        builder.authority(resolvePackageName(context));
        builder.path(NewsStrings.decode(""));
        builder.appendQueryParameter(KEY_SCENARIO, formatValue());
        return builder.build();
    }

    /**
     * rawValue, when present, wins over the mask, but a null mask throws even when rawValue would
     * have been returned.
     */
    public String resolveValue(BitMask bitMask) {
        if (bitMask == null) {
            throw new NullPointerException(NewsStrings.decode(""));
        }

        if (rawValue == null) {
            return bitMask.getValue();
        }

        return rawValue;
    }

    /**
     * Keeps this scenario's version and replaces both type and subtype with 4.
     */
    public ONewsScenario asTypeFour() {
        return fromBytes((byte) 4, (byte) 4, this.getVersion());
    }

    public static ONewsScenario ofTypeFive(byte version) {
        return fromBytes((byte) 5, (byte) 5, version);
    }

    public static List<ONewsScenario> allScenarios() {
        List<ONewsScenario> scenarios = new ArrayList<>();
        // The bounds 0..0 run once, so the list holds a single scenario: type 1, subtype 1,
        // version 0.
        for (byte i = 0; i <= 0; i++) {
            scenarios.add(ONewsScenario.fromValue(i));
        }
        return scenarios;
    }

    /**
     * Packs to 0x00FF0003: reserved 0, version 0xFF, subtype 0, type 3.
     */
    public static ONewsScenario defaultScenario() {
        return ONewsScenario.fromBytes((byte) 3, (byte) 0, (byte) -1);
    }

    public ONewsScenario asTypeFive() {
        // Keeps this scenario's version and replaces both type and subtype with 5.
        return fromBytes((byte) 5, (byte) 5, this.getVersion());
    }

}
