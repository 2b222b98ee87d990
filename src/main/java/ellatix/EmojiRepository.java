/*
 * Loads emoji metadata from two raw JSON resources and keeps the lookups built from it. reload
 * clears the category list and the key map. loadEmojis then reads each emoji into emojiByKey,
 * indexes its match texts by first char in charIndex and fills the static output and short-name
 * maps. linkVariants then resolves gender and diversity keys into object links. loadCategories
 * files the emojis into categories and sorts each one by order, so it must run after loadEmojis.
 * parseUnicode turns dash-separated hex code points into text, both for the output and for the
 * match index.
 */
package ellatix;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.util.ZmStringUtils;

/**
 * Emoji metadata repository.
 */

public abstract class EmojiRepository {
    public static final String TAG = "EmojiParseHandler";


    public static final String ONE_PATH_KEY = "emoji_one_path";
    /**
     * Captures the run of word chars, '-' or '+' between two colons, e.g. ':thumbs_up:' gives
     * 'thumbs_up'.
     */
    public static final Pattern SHORTCODE_PATTERN = Pattern.compile(":([-+\\w]+):");
    public static final Pattern EMOJI_PATTERN = Pattern.compile(
            "[" +
                    "\uD83C\uDC00" +
                    "-" +
                    "\uD83C\uDFFF" +
                    "]|[" +
                    "\uD83D\uDC00" +
                    "-" +
                    "\uD83D\uDFFF" +
                    "]|[" +
                    "\u2600" +
                    "-" +
                    "\u27FF" +
                    "]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
    /**
     * Static, so shared by every repository instance. loadEmojis fills both maps, and a later
     * emoji overwrites an earlier one with the same short name or output.
     */
    public static final HashMap<String, String> OUTPUT_BY_SHORT_NAME = new HashMap<String, String>();
    public static final HashMap<String, String> SHORT_NAME_BY_OUTPUT = new HashMap<String, String>();

    /**
     * 控件typeface
     */
    public Typeface typeface;
    /**
     * 所有的大分类
     */
    public List<EmojiCategory> categories = new ArrayList<>();

    /**
     * Maps each JSON key to its emoji. getEmoji and linkVariants look up here, and loadCategories
     * walks it.
     */
    public Map<String, EmojiInfo> emojiByKey = new HashMap<>();

    /**
     * 字符对应的节点map.
     */
    public Map<Character, EmojiNode> charIndex = new HashMap<>();


    /**
     * Uses only the first colon-wrapped match and turns underscores into spaces, e.g. 'x
     * :thumbs_up: y' gives 'thumbs up'. Null, empty or unmatched input gives an empty string.
     */
    public String getShortcode(String name) {
        ZmStringUtils.Companion helper = ZmStringUtils.Companion;
        if (helper.isNullOrEmpty(name)) {
            return "";
        }
        Matcher m = SHORTCODE_PATTERN.matcher(name);

        String shortcode = m.find() ? helper.nullToEmpty(m.group(1)) : "";

        if (helper.isNullOrEmpty(shortcode)) {
            return "";
        }
        shortcode = shortcode.replaceAll("_", " ");
        return helper.nullToEmpty(shortcode);
    }

    /**
     * 返回指定key的表情
     */
    public EmojiInfo getEmoji(String key) {
        if (!ZmStringUtils.Companion.isNullOrEmpty(key) && emojiByKey != null) {
            return emojiByKey.get(key);
        }
        return null;
    }

    /**
     * 表情的关联关系
     */
    public final void linkVariants() {
        // Must run after every emoji is in emojiByKey, since it resolves keys that point at other
        // entries. Keys that are not found resolve to null.
        for (Map.Entry<String, EmojiInfo> emoji : emojiByKey.entrySet()) {
            EmojiInfo info = emoji.getValue();
            if (info.getGenders() != null) {
                for (String gender : info.getGenders()) {
                    // A gender key ending in 2642 becomes the variant; any other key becomes the
                    // parent.
                    if (gender.endsWith("2642")) {
                        info.setVariant(emojiByKey.get(gender));
                    } else {
                        info.setParent(emojiByKey.get(gender));
                    }
                }
            }
            if (info.getDiversities() != null) {
                for (String diversity : info.getDiversities()) {
                    info.addDiversity(emojiByKey.get(diversity));
                }
            }
        }
    }


    public final void loadEmojis(Context ctx) {
        JsonParser parser = new JsonParser();
        InputStream in = ctx.getResources().openRawResource(R.raw.zm_common_emoji);
        if (in == null) {
            return;
        }
        // Closing the reader also closes the raw resource stream.
        try (Reader reader =
                     new InputStreamReader(in)) {
            JsonElement all = parser.parse(reader);
            JsonObject allObj = all.getAsJsonObject();
            for (Map.Entry<String, JsonElement> emoji : allObj.entrySet()) {
                String key = emoji.getKey();
                // Each entry needs category, order, name, shortname, diversities, and code_points
                // with output and default_matches. A missing field or a bad hex value throws into
                // the catch below, which ends the whole load. Entries already added are kept, and
                // linkVariants still runs on them.
                JsonObject obj = (JsonObject) emoji.getValue();
                EmojiInfo info = new EmojiInfo();
                info.setKey(key);
                info.setCategory(obj.get("category").getAsString());
                info.setOrder(obj.get("order").getAsInt());
                info.setName(obj.get("name").getAsString());
                info.setShortName(obj.get("shortname").getAsString());
                // diversity and genders may be JSON null and are then left unset; an empty
                // diversities array also leaves diversities null.
                if (!obj.get("diversity").isJsonNull()) {
                    info.setDiversity(obj.get("diversity").getAsString());
                }
                JsonArray diversities = obj.get("diversities").getAsJsonArray();
                if (diversities.size() > 0) {
                    ArrayList<String> diversity_list = new ArrayList<String>();
                    for (JsonElement s : diversities) {
                        diversity_list.add(s.getAsString());
                    }
                    info.setDiversities(diversity_list);
                }
                JsonElement genders = obj.get("genders");
                if (!genders.isJsonNull()) {
                    ArrayList<String> list = new ArrayList<String>();
                    for (JsonElement s : genders.getAsJsonArray()) {
                        list.add(s.getAsString());
                    }
                    info.setGenders(list);
                }

                JsonObject codePoints = obj.getAsJsonObject("code_points");
                String output = parseUnicode(codePoints.get("output").getAsString());
                if (!ZmStringUtils.Companion.isNullOrEmpty(output)) {
                    info.setOutput(output);
                    OUTPUT_BY_SHORT_NAME.put(info.getShortName(), output);
                    SHORT_NAME_BY_OUTPUT.put(output, info.getShortName());
                }
                JsonArray default_matches = codePoints.getAsJsonArray("default_matches");
                // keys keeps every raw match string, including the ones skipped from the index
                // below.
                ArrayList<String> keys = new ArrayList<String>();
                for (JsonElement match : default_matches) {
                    String default_key = match.getAsString();
                    keys.add(default_key);
                    String text = parseUnicode(default_key);
                    if (text == null) {
                        continue;
                    }
                    char[] chars = text.toCharArray();
                    // A lone char whose value is below 200 is not indexed, so such chars never
                    // start a match in parseEmojis. For example, '41' parses to char 65 and is
                    // skipped, while '2600' gives 9728 and is indexed.
                    if (chars.length == 1 && chars[0] < 200) {
                        continue;
                    }
                    char k0 = chars[0];
                    EmojiNode node = charIndex.get(k0);
                    if (node == null) {
                        node = new EmojiNode();
                        charIndex.put(k0, node);
                    }
                    // Indexed under its first char. A text already present from an earlier emoji
                    // is replaced by this one, and maxLength grows to the longest text under that
                    // char.
                    node.children.put(text, info);
                    if (text.length() > node.maxLength) {
                        node.maxLength = text.length();
                    }
                }
                info.setDefaultMatches(keys);
                emojiByKey.put(key, info);
            }
        } catch (Exception ex) {

        }
        linkVariants();
    }

    public synchronized Typeface getTypeface() {
        return typeface;
    }

    /**
     * 加载emoji分类信息
     */

    public final void loadCategories(Context ctx) {
        JsonParser parser = new JsonParser();
        Map<String, EmojiCategory> cateMap = new HashMap<>();
        InputStream in = ctx.getResources().openRawResource(R.raw.zm_common_emoji_category);
        if (in == null) {
            return;
        }
        try (Reader reader = new InputStreamReader(in)) {
            JsonElement ele = parser.parse(reader);
            JsonArray array = ele.getAsJsonArray();
            Resources resources = ctx.getResources();
            for (JsonElement item : array) {
                JsonObject obj = item.getAsJsonObject();
                EmojiCategory model = new EmojiCategory();
                // categoryName gets the JSON category_label, and categoryLabel gets the JSON
                // category, which also keys cateMap and builds the icon name.
                model.setCategoryName(obj.get("category_label").getAsString());
                String key = obj.get("category").getAsString();
                model.setCategoryLabel(key);

                // Looks up a drawable named zm_mm_emoji_category_ plus the category; getIdentifier
                // gives 0 when none exists.
                int res = resources.getIdentifier(String.format("zm_mm_emoji_category_%s",
                        model.getCategoryLabel()), "drawable", ctx.getPackageName());
                model.setIconRes(res);
                categories.add(model);
                cateMap.put(key, model);
            }
        } catch (Exception ex) {

        }
        for (Map.Entry<String, EmojiInfo> emoji : emojiByKey.entrySet()) {
            EmojiInfo model = emoji.getValue();
            // An emoji is listed only if it has no diversity value and lacks a variant or a
            // parent. Emojis whose category is not in the category file are skipped.
            if ((model.getVariant() == null || model.getParent() == null) &&
                    model.getDiversity() == null) {
                EmojiCategory label = cateMap.get(model.getCategory());
                if (label == null) {
                    continue;
                }
                label.getEmojis().add(model);
            }
        }
        // 每个更分类的表情排序
        EmojiOrderComparator comparator = new EmojiOrderComparator();
        for (EmojiCategory text : categories) {
            Collections.sort(text.getEmojis(), comparator);
        }
    }


    /**
     * Order matters: loadCategories reads emojiByKey, so the emojis must be loaded first.
     */
    public void reload(Context context) {
        categories.clear();
        emojiByKey.clear();
        loadEmojis(context);
        loadCategories(context);
    }

    /**
     * Splits on '-' and appends each hex part as a code point, e.g. '41-42' gives 'AB'. Values
     * above FFFF add two chars, and a non-hex part throws NumberFormatException.
     */
    public final String parseUnicode(String value) {
        if (value == null) {
            return null;
        }
        StringBuffer buf = new StringBuffer();
        String[] sa = value.split("-");
        for (String s : sa) {
            int codePoint = Integer.parseInt(s, 16);
            char[] chars = Character.toChars(codePoint);
            buf.append(new String(chars));
        }
        return buf.toString();
    }


    public List<EmojiCategory> getCategories() {
        return categories;
    }

    public Map<Character, EmojiNode> getCharIndex() {
        return charIndex;
    }

    /**
     * Removes every occurrence of five fixed two-char sequences and keeps the rest in order; a
     * null msg throws.
     */
    public static String stripSkinTones(String msg) {
        msg = msg.replace("\uD83C\uDFFB", "");
        msg = msg.replace("\uD83C\uDFFC", "");
        msg = msg.replace("\uD83C\uDFFD", "");
        msg = msg.replace("\uD83C\uDFFE", "");
        msg = msg.replace("\uD83C\uDFFF", "");
        return msg;
    }

    /**
     * Left to subclasses; nothing in this class calls it.
     */
    public abstract boolean isBlocked(String key);
}
