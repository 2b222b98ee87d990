/*
 * Plain model for one emoji read from the emoji JSON: its key, order, names, output text, category
 * and raw match keys, plus links to related emojis. Gender and diversity keys are stored as
 * strings at load time, then resolved into parent, variant and diversityList by
 * EmojiRepository.linkVariants.
 */
package ellatix;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EmojiInfo {


    public int order;

    /**
     * The top-level JSON key; used as the lookup key in emojiByKey and for the flag and hand
     * checks.
     */
    public String key;

    public String name;

    public String shortName;

    /**
     * Text built by parseUnicode from the code_points output value; it stays null when that text
     * is empty.
     */
    public CharSequence output;

    public String diversity;

    /**
     * Raw keys of diversity entries; null when the JSON array is empty. linkVariants turns them
     * into diversityList.
     */
    public List<String> diversities;

    public List<EmojiInfo> diversityList;

    public List<String> genders;

    /**
     * The raw hex match strings as listed in the JSON, not the parsed text that goes into the char
     * index.
     */
    public List<String> defaultMatches;

    /**
     * Set by linkVariants from a gender key that does not end in 2642. With several such keys the
     * last one wins, and a key that is not found gives null.
     */
    public EmojiInfo parent;

    public EmojiInfo variant;

    public String category;

    public static final Set<String> HAND_KEYS = new HashSet<String>();

    public static final Set<String> FLAG_KEYS = new HashSet<String>();

    static {
        FLAG_KEYS.add("1f1f9-1f1fc");
        HAND_KEYS.add("1f595");
    }

    /**
     * False for a null key; otherwise true only if the key is in the static FLAG_KEYS set.
     */
    public boolean isFlag() {
        if (key != null && FLAG_KEYS.contains(key)) {
            return true;
        }
        return false;
    }

    public boolean isHand() {
        if (key != null && HAND_KEYS.contains(key)) {
            return true;
        }
        return false;
    }

    /**
     * Null is ignored because linkVariants passes in lookups that can miss. The list is created on
     * the first real add, so getDiversityList stays null until then.
     */
    public void addDiversity(EmojiInfo info) {
        if (info == null) {
            return;
        }
        if (diversityList == null) {
            diversityList = new ArrayList<EmojiInfo>();
        }
        diversityList.add(info);
    }

    public EmojiInfo getVariant() {
        return variant;
    }

    public List<String> getDefaultMatches() {
        return defaultMatches;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setOutput(CharSequence output) {
        this.output = output;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDiversities(List<String> diversities) {
        this.diversities = diversities;
    }

    public int getOrder() {
        return order;
    }

    public String getDiversity() {
        return diversity;
    }

    public void setParent(EmojiInfo parent) {
        this.parent = parent;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setDefaultMatches(List<String> defaultMatches) {
        this.defaultMatches = defaultMatches;
    }

    public CharSequence getOutput() {
        return output;
    }

    public List<String> getDiversities() {
        return diversities;
    }

    public void setVariant(EmojiInfo variant) {
        this.variant = variant;
    }

    public void setDiversity(String diversity) {
        this.diversity = diversity;
    }

    public void setGenders(List<String> genders) {
        this.genders = genders;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<EmojiInfo> getDiversityList() {
        return diversityList;
    }

    public String getShortName() {
        return shortName;
    }

    public List<String> getGenders() {
        return genders;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public EmojiInfo getParent() {
        return parent;
    }

    public String getKey() {
        return key;
    }


}
